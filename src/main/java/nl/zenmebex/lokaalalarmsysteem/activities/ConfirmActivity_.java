/*
 * Subclass of ConfirmActivity that binds its two text views and two click handlers and prepares
 * its helpers. onCreate injects the web service connector, input validator, dialog helper and
 * session store, and runs initState and ensureRootUrl, all before the base onCreate. It then sets
 * the layout, which triggers initViews through the overridden setContentView. initViews attaches
 * the OK and cancel listeners, tells each helper the content is set, and finishes with setupViews
 * followed by redirectToLoginIfNeeded.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

public final class ConfirmActivity_
  extends ConfirmActivity
{
  private void injectServices(Bundle savedInstanceState)
  {
    this.webserviceConnector = WebserviceConnector_.getInstance_(this);
    this.inputValidator = InputValidator_.getInstance(this);
    this.dialogHelper = DialogHelper_.getInstance(this);
    this.sessionStore = AppUserSession.getInstance(this);
    // loginRequired is cleared here, well ahead of the redirectToLoginIfNeeded call at the end of
    // initViews.
    initState();
    ensureRootUrl();
  }
  
  private void initViews()
  {
    this.textView = ((TextView)findViewById(2131427340));
    this.titleView = ((TextView)findViewById(2131427339));
    View okView = findViewById(2131427342);
    // A listener is attached only if the view exists in the current layout; otherwise that button
    // does nothing.
    if (okView != null) {
      okView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ConfirmActivity_.this.onOkClick(view);
        }
      });
    }
    View cancelView = findViewById(2131427341);
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ConfirmActivity_.this.onCancelClick(view);
        }
      });
    }
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((InputValidator_)this.inputValidator).afterSetContentView();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((AppUserSession)this.sessionStore).refreshDevice();
    // Runs after both text views are bound, because setupViews writes to each of them.
    setupViews();
    redirectToLoginIfNeeded();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    injectServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(2130903042);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void setContentView(int layoutResID)
  {
    // Every overload re-runs initViews, so replacing the content rebinds the views and repeats
    // setupViews and the login check.
    super.setContentView(layoutResID);
    initViews();
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    initViews();
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    initViews();
  }
}
