/*
 * Subclass of AlertActivity that does the wiring its annotations describe. onCreate first injects
 * the four shared helpers and runs initState and ensureRootUrl, then calls the base onCreate and
 * sets the layout. Every setContentView overload calls initViews afterwards. initViews binds the
 * title, text and button fields, attaches click listeners that forward to the base handlers, and
 * tells the helpers the content is set. It then runs setupViews and finally
 * redirectToLoginIfNeeded.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

public final class AlertActivity_
  extends AlertActivity
{
  private void injectServices(Bundle savedInstanceState)
  {
    this.dialogHelper = DialogHelper_.getInstance(this);
    this.sessionStore = AppUserSession.getInstance(this);
    this.inputValidator = InputValidator_.getInstance(this);
    this.webserviceConnector = WebserviceConnector_.getInstance_(this);
    // Calling initState here, before super.onCreate and before any layout is set, means
    // loginRequired is already false when redirectToLoginIfNeeded runs at the end of initViews.
    initState();
    ensureRootUrl();
  }
  
  private void initViews()
  {
    this.closeButton = ((Button)findViewById(2131427336));
    this.titleView = ((TextView)findViewById(2131427334));
    this.cancelButton = ((Button)findViewById(2131427337));
    this.textView = ((TextView)findViewById(2131427335));
    this.okButton = ((Button)findViewById(2131427338));
    // The close view is looked up again to attach its listener; if it is absent, no listener is
    // set and the button field above stays null.
    View closeView = findViewById(2131427336);
    if (closeView != null) {
      closeView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AlertActivity_.this.onCloseClick(view);
        }
      });
    }
    View cancelView = findViewById(2131427337);
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AlertActivity_.this.onCancelClick(view);
        }
      });
    }
    View okView = findViewById(2131427338);
    if (okView != null) {
      okView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AlertActivity_.this.onOkClick(view);
        }
      });
    }
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((AppUserSession)this.sessionStore).refreshDevice();
    ((InputValidator_)this.inputValidator).afterSetContentView();
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    // setupViews must come after the field assignments above, because it dereferences every bound
    // view.
    setupViews();
    redirectToLoginIfNeeded();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    injectServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(2130903041);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a first, non-repeated press of key code 4 calls onBackPressed
    // directly; the event is still passed to the superclass afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Binding after every content change keeps the fields and listeners matched to the current
    // layout; setupViews and the login check run again each time.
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
