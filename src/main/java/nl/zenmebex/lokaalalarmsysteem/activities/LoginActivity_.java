/*
 * Wires the login screen's logic into a subclass when the activity is created. onCreate first
 * fills the helper and service fields from their shared instances and runs the start-up hooks,
 * then sets the login layout. That layout step looks up the views and the content fragment,
 * attaches click listeners to three buttons and runs each helper's after-view hook. performLogin
 * is moved onto a background executor, while the result callbacks (success, failure, network
 * error, showing the login button) are posted to the main thread through one Handler. Every moved
 * call logs a RuntimeException instead of letting it escape its runnable.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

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
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.UserPart;
import nl.zenmebex.lokaalalarmsysteem.controls.LASCheckbox;

import unnamed.AlarmButtonsFragment;
import unnamed.AppGcmRegistrationHelper;
import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

/**
 * Generated subclass of the launcher screen: it injects the beans, binds the views and clicks, and
 * runs the background and UI-thread methods on their threads.
 */
public final class LoginActivity_
    extends LoginActivity
{

    /**
     * Created with the activity on the main thread, so it is bound to that thread's Looper and
     * every post below runs on the UI thread.
     */
    private Handler handler_ = new Handler();

    /**
     * Returns null unless this activity is a FragmentActivity; otherwise the support fragment
     * manager looks the fragment up by its layout id.
     */
    private Fragment findSupportFragmentById(int id) {
        return !(this instanceof FragmentActivity) ? null : getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Runs before super.onCreate, so these fields are set before the base class's onCreate and
     * before any view exists; initState and ensureRootUrl run only once all five are filled.
     */
    private void init_(Bundle savedInstanceState) {
        inputValidator = InputValidator_.getInstance(this);
        dialogHelper = DialogHelper_.getInstance(this);
        sessionStore = AppUserSession.getInstance(this);
        webserviceConnector = WebserviceConnector_.getInstance_(this);
        gcmRegistrar = AppGcmRegistrationHelper.getInstance(this);
        initState();
        ensureRootUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first, then super.onCreate, then the layout; setContentView triggers the
        // view binding, so setupViews and the redirect check run at the very end of onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * All three setContentView overloads end in afterSetContentView_, so views are bound whichever
     * form is used; calling one again rebinds every view and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    /**
     * A field bound here is null if the layout lacks its id; the listener blocks below skip a
     * missing button rather than fail.
     */
    private void afterSetContentView_() {
        layout = ((RelativeLayout) findViewById(R.id.loginLayout));
        usernameEdit = ((EditText) findViewById(R.id.editTextEnterUsername));
        passwordEdit = ((EditText) findViewById(R.id.editTextEnterPassword));
        rememberCheckbox = ((LASCheckbox) findViewById(R.id.checkboxRemember));
        loginButton = ((Button) findViewById(R.id.buttonLogin));
        // Null when no fragment with this id is in the layout or the activity is not a
        // FragmentActivity.
        contentFragment = ((AlarmButtonsFragment) findSupportFragmentById(R.id.fragmentContent));
        {
            View view = findViewById(R.id.buttonLogin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onLoginClick(view);
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.buttonForgotPassword);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onForgotPasswordClick(view);
                    }

                }
                );
            }
        }
        {
            View view = findViewById(R.id.buttonRegister);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onRegisterClick(view);
                    }

                }
                );
            }
        }
        ((InputValidator_) inputValidator).afterSetContentView();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((AppUserSession) sessionStore).refreshDevice();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        ((AppGcmRegistrationHelper) gcmRegistrar).validateContext();
        // These come last so they see every bound view and every helper's after-view hook already
        // run.
        setupViews();
        redirectToLoginIfNeeded();
    }

    /**
     * Callable from any thread; the base method runs later on the main thread, so the caller
     * returns before the error is shown.
     */
    @Override
    public void showNetworkError(final Exception e) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                try {
                    LoginActivity_.super.showNetworkError(e);
                } catch (RuntimeException e) {
                    Log.e("LoginActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    /**
     * The five values are final so the runnable can capture them; they reach the base method
     * unchanged after this call has returned.
     */
    @Override
    public void onLoginSuccess(final String username, final String password, final String token, final UserPart user, final String badge) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                try {
                    LoginActivity_.super.onLoginSuccess(username, password, token, user, badge);
                } catch (RuntimeException e) {
                    Log.e("LoginActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showLoginButton() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                try {
                    LoginActivity_.super.showLoginButton();
                } catch (RuntimeException e) {
                    Log.e("LoginActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void onLoginFailed() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                try {
                    LoginActivity_.super.onLoginFailed();
                } catch (RuntimeException e) {
                    Log.e("LoginActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    /**
     * Runs the base login on a BackgroundExecutor thread, keeping the request off the main thread;
     * when the base method calls one of the overridden callbacks above, that call is posted back
     * to the UI thread.
     */
    @Override
    public void performLogin(final String username, final String password) {
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    LoginActivity_.super.performLogin(username, password);
                } catch (RuntimeException e) {
                    // A RuntimeException is only logged, so it does not propagate out of the
                    // background thread; the caller is never told of it.
                    Log.e("LoginActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    /**
     * Below API level 5 the back key becomes onBackPressed on its first press only; a held key
     * with repeat count 1 or more does not call it again. The event is passed to super.onKeyDown
     * in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
