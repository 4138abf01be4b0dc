/*
 * Collects a new user's registration details, checks them on the device and sends them to the web
 * service off the UI thread. A tap on the register button reads every field into a
 * RegistrationForm and runs validateForm. If that passes, it hides the button and hands the form
 * to registerUser, whose finally block shows the button again in every case. The response comes
 * back through handleRegisterResponse. On success it opens an alert under request code 200, and
 * that alert's result closes this screen; on failure the server's first message for each field is
 * put on that field. The info text opens a separate screen under request code 201.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.FragmentById;
import com.googlecode.androidannotations.annotations.OnActivityResult;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse.ErrorPart;
import nl.zenmebex.lokaalalarmsysteem.controls.LASCheckbox;

import unnamed.AlarmButtonsFragment;
import unnamed.RegistrationForm;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends LASFragmentActivity {
	@FragmentById(R.id.menuFragment)
	protected AlarmButtonsFragment menuFragment;
	@ViewById(R.id.name)
	protected EditText nameEditText;
	@ViewById(R.id.email)
	protected EditText emailEditText;
	@ViewById(R.id.confirmEmail)
	protected EditText confirmEmailEditText;
	@ViewById(R.id.password)
	protected EditText passwordEditText;
	@ViewById(R.id.confirmPassword)
	protected EditText confirmPasswordEditText;
	@ViewById(R.id.phone)
	protected EditText phoneEditText;
	@ViewById(R.id.address)
	protected EditText addressEditText;
	@ViewById(R.id.zipCode)
	protected EditText zipCodeEditText;
	@ViewById(R.id.city)
	protected EditText cityEditText;
	/**
	 * Registration is stopped with a toast until this box is checked; its state is not part of the
	 * data sent to the server.
	 */
	@ViewById(R.id.checkBox)
	protected LASCheckbox termsCheckBox;
	@ViewById(R.id.infoTextView)
	protected TextView infoTextView;
	@ViewById(R.id.btn_register)
	protected Button registerButton;

	@AfterInject
	protected void initFlags() {
		// injectServices in RegisterActivity_ calls this before any view is bound, so the flag is
		// already false when bindViews later calls redirectToLoginIfNeeded.
		loginRequired = false;
	}

	@AfterViews
	protected void setupViews() {
		menuFragment.setMessage(getString(R.string.title_activity_register));

		// The register_info part is wrapped in a font tag coloured with link_blue so it reads as a
		// link; a tap anywhere on the view goes to openInfo.
		infoTextView.setText(Html.fromHtml(getString(R.string.register_info_prefix)
				+ " <font color='" + getResources().getColor(R.color.link_blue) + "'>"
				+ getString(R.string.register_info) + "</font>"));
	}

	/**
	 * Returns true when at least one field is invalid, so the caller goes on only on false. No
	 * check returns early, so every bad field is marked at once: an empty name with passwords
	 * "abc1" and "abc2" marks both nameEditText and confirmPasswordEditText and returns true.
	 */
	private boolean validateForm(RegistrationForm form) {
		boolean panic = false;
		// Errors from the previous attempt are removed first, so only this attempt's problems stay
		// visible.
		clearErrors();

		// The format check comes first; the empty check is reached only when isValidEmail accepted
		// the value.
		if (!inputValidator.isValidEmail(form.email)) {
			emailEditText.setError(getString(R.string.error_validation_email));
			panic = true;
		} else if (form.email.trim().length() == 0) {
			emailEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		// The comparison is exact and untrimmed, so a trailing space in only one of the two fields
		// counts as a mismatch.
		if (!form.email.equals(form.confirmEmail)) {
			confirmEmailEditText.setError(getString(R.string.error_validation_confirm_email));
			panic = true;
		}

		if (!inputValidator.isValidPassword(form.password)) {
			passwordEditText.setError(getString(R.string.error_validation_password));
			panic = true;
		}

		if (!form.password.equals(form.confirmPassword)) {
			confirmPasswordEditText.setError(getString(R.string.error_validation_confirm_password));
			panic = true;
		}

		// The remaining fields only need content; trim makes a value of nothing but spaces count
		// as empty.
		if (form.name.trim().length() == 0) {
			nameEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		if (form.address.trim().length() == 0) {
			addressEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		if (form.zipCode.trim().length() == 0) {
			zipCodeEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		if (form.city.trim().length() == 0) {
			cityEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		if (form.phone.trim().length() == 0) {
			phoneEditText.setError(getString(R.string.error_validation_required));
			panic = true;
		}

		return panic;
	}

	/**
	 * Copies the form into the request body field by field: confirmEmail is sent along, while
	 * confirmPassword is only compared on the device.
	 */
	private UsersPostParams buildPostParams(RegistrationForm form) {
		UsersPostParams params = new UsersPostParams();
		params.getUser().setEmail(form.email);
		params.getUser().setPlainPassword(form.password);
		params.getUser().setPhoneNumber(form.phone);
		params.getUser().setConfirmEmail(form.confirmEmail);
		params.getUser().setName(form.name);
		params.getUser().setAddress(form.address);
		params.getUser().setZipCode(form.zipCode);
		params.getUser().setCity(form.city);

		return params;
	}

	/**
	 * Reads the EditTexts as typed, without trimming, so the exact text is both validated and
	 * sent; it must run on the UI thread after the views are bound.
	 */
	private RegistrationForm readForm() {
		RegistrationForm form = new RegistrationForm(this);
		form.email = emailEditText.getText().toString();
		form.password = passwordEditText.getText().toString();
		form.confirmPassword = confirmPasswordEditText.getText().toString();
		form.phone = phoneEditText.getText().toString();
		form.confirmEmail = confirmEmailEditText.getText().toString();
		form.name = nameEditText.getText().toString();
		form.address = addressEditText.getText().toString();
		form.zipCode = zipCodeEditText.getText().toString();
		form.city = cityEditText.getText().toString();

		return form;
	}

	private void clearErrors() {
		// Passing null removes both the error icon and the message from a field.
		nameEditText.setError(null);
		emailEditText.setError(null);
		confirmEmailEditText.setError(null);
		passwordEditText.setError(null);
		confirmPasswordEditText.setError(null);
		phoneEditText.setError(null);
		addressEditText.setError(null);
		zipCodeEditText.setError(null);
		cityEditText.setError(null);
	}

	@Click(R.id.infoTextView)
	protected void openInfo(View v) {
		Intent i = new Intent(this, InfoActivity_.class);
		i.putExtra("info_title_value", getString(R.string.register_info));
		i.putExtra("info_text_value", getString(R.string.register_info_text));
		// Request code 201 routes the return to onInfoClosed, which does nothing, so closing the
		// info screen simply comes back here.
		startActivityForResult(i, 201);
	}

	@OnActivityResult(200)
	protected void closeOnSuccess() {
		// Request code 200 belongs to the success alert, so closing that alert also closes the
		// registration screen.
		finish();
	}

	@OnActivityResult(201)
	protected void onInfoClosed() {

	}

	@UiThread
	protected void handleRegisterResponse(UsersPostResponse response) {
		// Runs on the UI thread because it touches views; the success alert shows only its close
		// button.
		if (response.isValidResponse()) {
			Intent i = new Intent(this, AlertActivity_.class);
			i.putExtra("if_ok_show", false);
			i.putExtra("if_cancel_show", false);
			i.putExtra("if_close_show", true);
			i.putExtra("alert_title_value", getString(R.string.message_success_registered));
			startActivityForResult(i, 200);
		} else
			try {
				// Only the first message of each field's array is shown: an email array of "taken"
				// and "invalid" puts just "taken" on emailEditText, and an empty array leaves that
				// field without an error.
				ErrorPart errors = response.getData().getErrors();

				if (errors.getEmail().length > 0)
					emailEditText.setError(errors.getEmail()[0]);
				if (errors.getName().length > 0)
					nameEditText.setError(errors.getName()[0]);
				if (errors.getConfirmEmail().length > 0)
					confirmEmailEditText.setError(errors.getConfirmEmail()[0]);
				if (errors.getPlainPassword().length > 0)
					passwordEditText.setError(errors.getPlainPassword()[0]);
				if (errors.getPhoneNumber().length > 0)
					phoneEditText.setError(errors.getPhoneNumber()[0]);
				if (errors.getAddress().length > 0)
					addressEditText.setError(errors.getAddress()[0]);
				if (errors.getZipCode().length > 0)
					zipCodeEditText.setError(errors.getZipCode()[0]);
				if (errors.getCity().length > 0)
					cityEditText.setError(errors.getCity()[0]);
			} catch (Error e) {
				e.printStackTrace();
			}
	}

	@Background
	protected void registerUser(RegistrationForm form) {
		try {
			UsersPostParams params = buildPostParams(form);
			UsersPostResponse response = webserviceConnector.registerUser(params);

			handleRegisterResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
			showRegistrationError();
		} finally {
			// Runs after success, failure and exceptions alike, so the button hidden in
			// onRegisterClicked always comes back.
			showRegisterButton();
		}
	}

	@Click(R.id.btn_register)
	protected void onRegisterClicked(View v) {
		// The terms box is checked before the form is read, so nothing is validated while it is
		// unchecked.
		if (!termsCheckBox.isChecked())
			Toast.makeText(this, getString(R.string.error_terms_not_checked), Toast.LENGTH_SHORT).show();
		else {
			RegistrationForm form = readForm();

			if (!validateForm(form)) {
				// Hiding the button before the call stops a second tap from sending a duplicate
				// request until registerUser shows it again.
				registerButton.setVisibility(View.GONE);
				registerUser(form);
			}
		}
	}

	@UiThread
	protected void showRegistrationError() {
		// Called from registerUser's background thread, so it is marked to run on the UI thread,
		// where dialogs must be shown.
		dialogHelper.showAlert(this, getString(R.string.error_title), getString(R.string.error_registration));
	}

	@UiThread
	protected void showRegisterButton() {
		registerButton.setVisibility(View.VISIBLE);
	}
}
