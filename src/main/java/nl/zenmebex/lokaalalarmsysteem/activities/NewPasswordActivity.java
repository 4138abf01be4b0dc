/*
 * Lets a signed-in user choose a new password. The submit view validates the two fields locally,
 * hides itself and posts the change in the background. The UI-thread callback then either returns
 * the new password to the caller with RESULT_OK under passwordIntentKey, or marks the fields with
 * the server's errors. The submit view is shown again after each attempt, from the finally block.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOnePasswordPostResponse;

@EActivity(R.layout.activity_new_password)
public class NewPasswordActivity extends LASFragmentActivity {

	/**
	 * Request code the caller passes to startActivityForResult and compares in onActivityResult;
	 * passwordIntentKey names the extra that carries the new password back.
	 */
	public static final int resultTag = 501;
	public static final String passwordIntentKey = "newPasswordKey";

	@ViewById(R.id.editTextEnterNewPassword)
	protected EditText newPasswordEdit;
	
	@ViewById(R.id.editTextReEnterPassword)
	protected EditText confirmPasswordEdit;
	
	@ViewById(R.id.newPasswordSubmit)
	protected TextView submitView;
	
	// Returns true when the input has errors.
	private boolean validatePasswords(String password, String confirmPassword){
		boolean invalid = false;
		
		// Errors from an earlier attempt are cleared first, so only the current problems stay
		// marked.
		clearErrors();
		
		if(!inputValidator.isValidPassword(password)){
			newPasswordEdit.setError(getString(R.string.error_password_match));
			invalid = true;
		}
		
		// This check runs even when the first one failed, so both fields can carry their own error
		// at the same time.
		if(!password.equals(confirmPassword)){
			invalid = true;
			confirmPasswordEdit.setError(getString(R.string.error_password_equal));
		}
		
		return invalid;
	}
	
	private void clearErrors(){
		newPasswordEdit.setError(null);
		confirmPasswordEdit.setError(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Background
    protected void changePassword(String password, String confirmPassword){
    	try{
    		// The token and user id come from the session stored at login; both passwords are sent
    		// as typed, without trimming.
    		UserOnePasswordPostResponse response = webserviceConnector.postUserPassword(sessionStore.getToken(),
    																					sessionStore.getUserId(),
    																					password, confirmPassword);
    		onPasswordChanged(response, password);
    	}
    	catch(Exception e){
    		e.printStackTrace();

    		showChangeError();
    	}
    	finally{
	    	showSubmitButton();
		}
    }
	
	@UiThread
    protected void onPasswordChanged(UserOnePasswordPostResponse response, String newPassword){
    	if(response.isValidResponse()){
    		// On response OK return newPassword.
    		Intent i = getIntent();
    		i.putExtra(NewPasswordActivity.passwordIntentKey, newPassword);
            setResult(RESULT_OK, i);
            finish();
    	}
    	else{
    		// Only the first server message for each field is shown. A null data or errors part
    		// throws inside this try and falls back to the generic error dialog.
    		try{
	    		UserOnePasswordPostResponse.ErrorPart errors = response.getData().getErrors();
	    		if(errors.getPlainPassword().length > 0)
	    			newPasswordEdit.setError(errors.getPlainPassword()[0]);
	    		if(errors.getPlainPasswordConfirm().length > 0)
	    			confirmPasswordEdit.setError(errors.getPlainPasswordConfirm()[0]);
    		}
    		catch(Exception e){
    			e.printStackTrace();
    			showChangeError();
    		}
    	}
    }
	
	@AfterViews
	protected void setupViews() {
	
	}
	
	// Set states login needed.
	@AfterInject
	protected void initState() {
		// Login is required because the change is posted with the session token and user id.
		loginRequired = true;
	}
	
	// Call change password service.
	@Click(R.id.newPasswordSubmit)
	protected void onSubmitClick(){
		String password = newPasswordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		
		// validatePasswords returns true when there are errors, so the request is sent only when
		// it returns false.
		if(!validatePasswords(password, confirmPassword)){
			submitView.setVisibility(View.GONE);
			changePassword(password, confirmPassword);
		}
	}
	
	@UiThread
	protected void showChangeError(){
		dialogHelper.showAlert(this,getString(R.string.wrong_credentials_title), 
					getString(R.string.error_networdcall_messages));
	}
	
	@UiThread
	protected void showSubmitButton(){
		submitView.setVisibility(View.VISIBLE);
	}
	
}
