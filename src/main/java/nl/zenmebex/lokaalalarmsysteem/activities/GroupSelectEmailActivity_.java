/*
 * Subclass of GroupSelectEmailActivity that binds the email field, forwards the send and cancel
 * clicks, and prepares its helpers. onCreate injects the four helpers and runs initState and
 * ensureRootUrl before the base onCreate, then sets the layout, which calls initViews through the
 * overridden setContentView. Unlike the alert, confirm and info screens, initState here leaves
 * loginRequired untouched. So redirectToLoginIfNeeded at the end of initViews acts on the
 * inherited value.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

public final class GroupSelectEmailActivity_
  extends GroupSelectEmailActivity
{
  private void injectServices(Bundle savedInstanceState)
  {
    // inputValidator must be set here, since onSendClick uses it to validate the address.
    this.webserviceConnector = WebserviceConnector_.getInstance_(this);
    this.dialogHelper = DialogHelper_.getInstance(this);
    this.inputValidator = InputValidator_.getInstance(this);
    this.sessionStore = AppUserSession.getInstance(this);
    initState();
    ensureRootUrl();
  }
  
  private void initViews()
  {
    // emailField must be bound before any click can reach onSendClick, which reads its text.
    this.emailField = ((EditText)findViewById(2131427346));
    View sendView = findViewById(2131427347);
    // Listeners are attached only when the view exists in the current layout; a missing view
    // simply gets no handler.
    if (sendView != null) {
      sendView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GroupSelectEmailActivity_.this.onSendClick(view);
        }
      });
    }
    View cancelView = findViewById(2131427344);
    if (cancelView != null) {
      cancelView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GroupSelectEmailActivity_.this.onCancelClick(view);
        }
      });
    }
    ((WebserviceConnector_)this.webserviceConnector).afterSetContentView_();
    ((DialogHelper_)this.dialogHelper).afterSetContentView();
    ((InputValidator_)this.inputValidator).afterSetContentView();
    ((AppUserSession)this.sessionStore).refreshDevice();
    // setupViews is empty for this screen, so the login check is the only step after the helpers
    // are notified.
    setupViews();
    redirectToLoginIfNeeded();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    injectServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(2130903044);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a first press of key code 4 calls onBackPressed directly, and the
    // event still reaches the superclass afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void setContentView(int layoutResID)
  {
    // Each overload rebinds through initViews, so the field and listeners always follow the
    // current layout.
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
