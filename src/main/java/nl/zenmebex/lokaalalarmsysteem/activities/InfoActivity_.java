/*
 * Subclass of InfoActivity that binds its title and text views, forwards the close click, and
 * prepares its helpers. onCreate injects the dialog helper, web service connector, session store
 * and input validator, and runs initState and ensureRootUrl, before the base onCreate. It then
 * sets the layout. Each setContentView overload calls initViews, which ends with setupViews and
 * redirectToLoginIfNeeded.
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

public final class InfoActivity_
  extends InfoActivity
{
  private void injectServices(Bundle savedInstanceState)
  {
    this.dialogHelper = DialogHelper_.getInstance(this);
    this.webserviceConnector = WebserviceConnector_.getInstance_(this);
    this.sessionStore = AppUserSession.getInstance(this);
    this.inputValidator = InputValidator_.getInstance(this);
    // Because initState runs here, before the base onCreate, loginRequired is already false by the
    // time the login check runs.
    initState();
    ensureRootUrl();
  }
  
  private void initViews()
  {
    this.textView = ((TextView)findViewById(2131427350));
    this.titleView = ((TextView)findViewById(2131427348));
    View closeView = findViewById(2131427349);
    // No listener is set if the close view is absent from the layout.
    if (closeView != null) {
      closeView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          InfoActivity_.this.onCloseClick(view);
        }
      });
    }
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((AppUserSession)this.sessionStore).refreshDevice();
    ((InputValidator_)this.inputValidator).afterSetContentView();
    // setupViews needs both text fields bound above, because it sets their text and visibility.
    setupViews();
    redirectToLoginIfNeeded();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    injectServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(2130903045);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a first press of key code 4 calls onBackPressed directly; the
    // superclass still receives the event.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void setContentView(int layoutResID)
  {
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
