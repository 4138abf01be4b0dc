/*
 * Signs a user in. The login button reads and trims the two fields, hides itself and runs
 * performLogin off the UI thread. performLogin asks the webservice for a token, registers a GCM
 * registration id with the server when one is available, and passes the results to UI-thread
 * methods. On success the session is stored and the remembered credentials are saved or cleared
 * according to the checkbox. Then either the tabs screen opens, or NewPasswordActivity is started
 * for a result that onActivityResult turns into saved credentials and the tabs screen.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.FragmentById;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.Date;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.BaseResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;
import nl.zenmebex.lokaalalarmsysteem.controls.LASCheckbox;

import org.springframework.util.StringUtils;

import unnamed.AlarmButtonsFragment;
import unnamed.GcmRegistrationHelper;
import unnamed.ServerConfig;

@EActivity(R.layout.activity_login)
public class LoginActivity extends LASFragmentActivity {

	@ViewById(R.id.loginLayout)
    protected RelativeLayout layout;
	
	@FragmentById(R.id.fragmentContent)
	protected AlarmButtonsFragment contentFragment;
	
	@ViewById(R.id.editTextEnterUsername)
    protected EditText usernameEdit;
	
	@ViewById(R.id.editTextEnterPassword)
	protected EditText passwordEdit;
	
	@ViewById(R.id.checkboxRemember)
	protected LASCheckbox rememberCheckbox;
	
	@ViewById(R.id.buttonLogin)
	protected Button loginButton;
	
	//Reference to the Device Helper that can get the GCM Registration ID
	@Bean
	protected GcmRegistrationHelper gcmRegistrar;
	
	//Badge passed on to the tabs screen.
    private String userBadge; 
    
    /**
     * Saves or forgets the remembered login depending on the checkbox. A null username, as passed
     * from onActivityResult after a password change, keeps the username already remembered and
     * replaces only the password.
     */
    private void saveCredentials(String username, String password){
    	if(rememberCheckbox.isChecked()){
    		if(username == null)
    			username = sessionStore.getRememberedUsername();
    		sessionStore.saveCredentials(username, password);
    	}
    	else
    		sessionStore.clearCredentials();
    }
    
    private void openTabs(){
    	Intent i = new Intent(this, TabsFragmentActivity_.class);
    	i.putExtra(TabsFragmentActivity.badgeKey, userBadge);
		startActivity(i);
		// finish() takes the login screen off the back stack, so pressing Back from the tabs
		// screen does not return here.
		finish();
    }
    
    private void showErrorDialog(){
    	dialogHelper.showAlert(this, getString(R.string.wrong_credentials_title), getString(R.string.wrong_credentials_messages));
    }
    
    // On login click, start a server call in the background thread with the given username and password.
	@Click(R.id.buttonLogin)
	protected void onLoginClick(View sender){
		
		// Both fields are trimmed, so input made only of spaces counts as empty and shows the
		// wrong-credentials dialog without any server call.
		String password = passwordEdit.getText().toString().trim(), 
													username = usernameEdit.getText().toString().trim();
		
		if(password.length() == 0 || username.length() == 0)
			showErrorDialog();
		else{
			// Hiding the button stops a second tap while the request runs; the finally block in
			// performLogin shows it again.
			loginButton.setVisibility(View.GONE);
			performLogin(username, password);
		}
	}
	
	@UiThread
	protected void showNetworkError(Exception e){
		dialogHelper.showAlert(this, 
				getString(R.string.error_networdcall_title), 
				
				getString(R.string.error_networdcall_messages));
	}
	
	@Background
	protected void performLogin(String username, String password){				
		try{
			Log.e(ServerConfig.clientName, username);
			
			TokensPostResponse response = webserviceConnector.authorizeUser(username, password);
			
			if(response.isValidResponse()){
				String token = response.getData().getToken();
				UserPart user = response.getData().getUser();
				String badge = response.getData().getBadge();
				
				gcmRegistrar.setSenderId(ServerConfig.apiKey);
				//Use the stored GCM registration id, or fetch a new one when there is none.
				String gcmRegistrationId = gcmRegistrar.getRegistrationId();
				if(gcmRegistrationId == null || gcmRegistrationId.trim().length() == 0)
					gcmRegistrationId = gcmRegistrar.fetchGcmRegistrationId();
				
				// When no registration id can be obtained (null), registration with the server is
				// skipped, but the login still succeeds.
				if(gcmRegistrationId != null){
					//Register the registrationId to the server + login tokenized user
					BaseResponse gcmResponse = webserviceConnector.registerToGCM(token, gcmRegistrationId, user.getId());
					Log.i(ServerConfig.clientName, gcmResponse.getErrorCode() + " " + gcmResponse.getStatus() + " " + gcmRegistrationId);
				}
							
					// Login success does not depend on the GCM response, which is only logged.
					onLoginSuccess(username, password, token, user, badge);
			}
			else
				onLoginFailed();					
		}
		catch(Exception e){
			e.printStackTrace();
			showNetworkError(e);
		}
		finally{
			showLoginButton();
		}
	}
	
	@UiThread
	protected void onLoginSuccess(String username, String password, String token, UserPart user, String badge){
		userBadge = badge;
		
        // The session is stored before any navigation, so NewPasswordActivity can read the token
        // and user id it posts with from the session store.
        sessionStore.saveSession(username, token, user, new Date());
        
        saveCredentials(username, password);
            
        // When the server demands a password change, the tabs are not opened here;
        // onActivityResult opens them once the new password comes back.
        if(user.getChangePassword()){
        	// Open password change (modal), with response, when response.OK, open tabs and save password to shared.
			Intent i = new Intent(this, NewPasswordActivity_.class);
			startActivityForResult(i, NewPasswordActivity.resultTag);
        }
        else
        	openTabs();
	}
	
	// On forgot password click, start new activity.
	@Click(R.id.buttonForgotPassword)
	protected void onForgotPasswordClick(View sender){
		// Open PasswordForgot activity
		Intent i = new Intent(this, PasswordForgotActivity_.class);
		startActivity(i);
	}
	
	// On register click, start new activity.
	@Click(R.id.buttonRegister)
	protected void onRegisterClick(View sender){
		// Open Register activity
		Intent i = new Intent(this, RegisterActivity_.class);
		startActivity(i);
	}
		
	// No login is required on this screen.
	@AfterInject
	protected void initState(){
		loginRequired = false;
	}
	
	// Implements the view logic, like setting the text of certain views.
	@AfterViews
	protected void setupViews(){
		contentFragment.setMessage(getString(R.string.alarm_buttons_login_message));
		contentFragment.setLeftButton(0, null);
	    contentFragment.setRightButton(0, null);
    
	    // Fields are prefilled and the checkbox ticked only when both a username and a password
	    // are remembered; hasText treats null, empty and whitespace-only values as missing.
	    if(StringUtils.hasText(sessionStore.getRememberedUsername()) && StringUtils.hasText(sessionStore.getRememberedPassword())){
	    	usernameEdit.setText(sessionStore.getRememberedUsername());
	    	passwordEdit.setText(sessionStore.getRememberedPassword());
	    	rememberCheckbox.setChecked(true);
	    }
	}
	
	// Show the login button again.
	@UiThread
	public void showLoginButton(){
		loginButton.setVisibility(View.VISIBLE);
	}
	
	@UiThread
	protected void onLoginFailed(){
		showErrorDialog();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the password-change request code is handled. A cancelled change leaves the user on
		// the login screen with the session already saved.
		if(requestCode == NewPasswordActivity.resultTag) {
	         if(resultCode == RESULT_OK){
	        	String password = data.getExtras().getString(NewPasswordActivity.passwordIntentKey);
	        	// null keeps the remembered username. The new password is stored only if the
	        	// remember checkbox is still ticked; otherwise the stored credentials are cleared.
	        	saveCredentials(null, password);
	        	openTabs();
	         }
	         if (resultCode == RESULT_CANCELED) {    
	               Log.e(getClass().getSimpleName(), "Password change canceled");
	         }
	      }
	}
	
}
