/*
 * Requests a password reset by e-mail. A click checks the trimmed address, a background call sends
 * it to the webservice, and the UI-thread handler then opens AlertActivity_ with a message or
 * shows a failure toast. When that alert returns under request code 200, this screen finishes.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.FragmentById;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensCredentialsResetPostResponse;

import unnamed.AlarmButtonsFragment;

@EActivity(R.layout.activity_password_forgot)
public class PasswordForgotActivity extends LASFragmentActivity {
	
	@FragmentById(R.id.fragmentContainerPasswordForgot)
	protected AlarmButtonsFragment fragment;
	
	@ViewById(R.id.editTextPasswordForgotEmail)
	protected EditText emailEdit;
	
	// On submit click, request a password reset for the entered e-mail address.
	@Click(R.id.buttonCloseForgotPassword)
	protected void onResetClick(View sender){
		// Call reset password service with given email
		String email = emailEdit.getText().toString().trim();
		
		// An invalid address only shows a toast; no request is sent.
		if(!inputValidator.isValidEmail(email))
			Toast.makeText(this, getString(R.string.error_incorrect_email_forgot), Toast.LENGTH_LONG).show();
		else
			requestReset(email);
	}
	
	@AfterViews
	protected void setupViews() {
		fragment.setMessage(getString(R.string.alarm_buttons_forgot_password_message));
	}
	
	@UiThread
	protected void onResetResponse(TokensCredentialsResetPostResponse response){
		if(response.isValidResponse()){
			//Show the popup and close this activity
			Intent i = new Intent(this, AlertActivity_.class);
			i.putExtra("if_close_show", true);
			i.putExtra("alert_text_value", getString(R.string.forgot_password_popup));
			// The popup is opened for a result under request code 200, which onActivityResult uses
			// to close this screen.
			startActivityForResult(i, 200);
		}
		else
			Toast.makeText(this, getString(R.string.error_failed_forgot), Toast.LENGTH_LONG).show();
	}
	
	// Call onResetResponse when done.
	@Background
	protected void requestReset(String email){
		 // The webservice call blocks this background thread; onResetResponse then hands the
		 // response to the UI thread.
		 onResetResponse(webserviceConnector.tokensCredentialReset(email));
	}
	
	// No login is required on this screen.
	@AfterInject
	protected void initState(){
		loginRequired = false;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code from the alert finishes this screen, since only the request code is
		// checked.
		if(requestCode == 200)
			finish();
	}
	
}
