/*
 * Subclass of RegisterActivity that fills in the injected services, binds the views and click
 * handlers, and moves the annotated methods onto the right threads. onCreate injects services and
 * calls initFlags, then calls setContentView. The setContentView overrides bind the views, run
 * setupViews and then call redirectToLoginIfNeeded. UI methods are posted to a Handler on the main
 * thread, and registerUser runs on BackgroundExecutor; runtime exceptions inside these runnables
 * are logged, not rethrown. onActivityResult maps request codes 200 and 201 to their handlers.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;
import nl.zenmebex.lokaalalarmsysteem.controls.LASCheckbox;

import unnamed.AlarmButtonsFragment;
import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;
import unnamed.RegistrationForm;

public final class RegisterActivity_
		extends RegisterActivity {
	/**
	 * Created while the activity is being constructed, which Android does on the main thread, so
	 * runnables posted to it run there.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Services and flags are set before super.onCreate and before any view exists, so they are
		// ready by the time bindViews runs.
		injectServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	}

	private void injectServices(Bundle savedInstanceState) {
		inputValidator = InputValidator_.getInstance(this);
		sessionStore = AppUserSession.getInstance(this);
		webserviceConnector = WebserviceConnector_.getInstance_(this);
		dialogHelper = DialogHelper_.getInstance(this);
		initFlags();
		ensureRootUrl();
	}

	private void bindViews() {
		termsCheckBox = (LASCheckbox) findViewById(R.id.checkBox);
		phoneEditText = (EditText) findViewById(R.id.phone);
		zipCodeEditText = (EditText) findViewById(R.id.zipCode);
		registerButton = (Button) findViewById(R.id.btn_register);
		emailEditText = (EditText) findViewById(R.id.email);
		cityEditText = (EditText) findViewById(R.id.city);
		infoTextView = (TextView) findViewById(R.id.infoTextView);
		passwordEditText = (EditText) findViewById(R.id.password);
		confirmEmailEditText = (EditText) findViewById(R.id.confirmEmail);
		nameEditText = (EditText) findViewById(R.id.name);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirmPassword);
		addressEditText = (EditText) findViewById(R.id.address);
		menuFragment = (AlarmButtonsFragment) findFragmentById(R.id.menuFragment);
		// Fetched again as plain Views so listeners can be attached; a layout lacking either view
		// just skips that listener.
		View view_infoTextView = findViewById(R.id.infoTextView);
		View view_btn_register = findViewById(R.id.btn_register);

		if (view_btn_register!= null) {
			view_btn_register.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onRegisterClicked(view);
				}
			});
		}
		if (view_infoTextView!= null) {
			view_infoTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openInfo(view);
				}
			});
		}
		((InputValidator_) inputValidator).afterSetContentView();
		((AppUserSession) sessionStore).refreshDevice();
		((WebserviceConnector_) webserviceConnector).afterSetContentView_();
		((DialogHelper_) dialogHelper).afterSetContentView();
		// Runs only after every view and the menu fragment are assigned, since setupViews uses
		// menuFragment and infoTextView; the login redirect check comes last.
		setupViews();
		redirectToLoginIfNeeded();
	}

	@Override
	public void handleRegisterResponse(final UsersPostResponse response) {
		// Defers the base handler to the main thread; a RuntimeException it throws is logged
		// instead of reaching the caller.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					RegisterActivity_.super.handleRegisterResponse(response);
				} catch (RuntimeException e) {
					Log.e("RegisterActivity_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public void registerUser(final RegistrationForm form) {
		// The base method runs on BackgroundExecutor's thread. Its calls to
		// handleRegisterResponse, showRegistrationError and showRegisterButton reach the overrides
		// here, which post back to the main thread.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					RegisterActivity_.super.registerUser(form);
				} catch (RuntimeException e) {
					Log.e("RegisterActivity_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public void showRegisterButton() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					RegisterActivity_.super.showRegisterButton();
				} catch (RuntimeException e) {
					Log.e("RegisterActivity_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public void showRegistrationError() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					RegisterActivity_.super.showRegistrationError();
				} catch (RuntimeException e) {
					Log.e("RegisterActivity_", "A runtime exception was thrown while executing code in a runnable", e);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed exists from API level 5. On older versions the first press of back (repeat
		// count 0) is routed to it here, and the key event still goes on to the superclass.
		if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode== KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the success alert and 201 the info screen; other codes are left to the superclass
		// call above.
		switch (requestCode) {
		case 200:
			closeOnSuccess();
			break;
		case 201:
			onInfoClosed();
			break;
		default:
			break;
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView variant binds views right after the layout is set, so the fields are
		// assigned before anything reads them.
		super.setContentView(layoutResID);
		bindViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		bindViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		bindViews();
	}

	private Fragment findFragmentById(int id) {
		// Returns null when this is not a FragmentActivity; otherwise asks the support fragment
		// manager.
		return (!(this instanceof FragmentActivity)) ? null : getSupportFragmentManager().findFragmentById(id);
	}
}
