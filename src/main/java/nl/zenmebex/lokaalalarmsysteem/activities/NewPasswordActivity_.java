/*
 * Subclass of NewPasswordActivity that wires up its annotated fields and methods. onCreate fills
 * the injected helpers and calls initState before the superclass onCreate, then sets the layout.
 * Each setContentView overload then looks up the views, binds the submit click, notifies the
 * helpers, and runs setupViews and redirectToLoginIfNeeded. changePassword is moved onto
 * BackgroundExecutor, while onPasswordChanged, showChangeError and showSubmitButton are posted
 * through handler_, so code on any thread reaches the superclass bodies on the handler's thread.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOnePasswordPostResponse;

import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

public final class NewPasswordActivity_
    extends NewPasswordActivity
{

    /**
     * Created when the activity is constructed, so it posts to the looper of the thread that built
     * the activity; all three UI-thread overrides go through it.
     */
    private Handler handler_ = new Handler();

    private void init_(Bundle savedInstanceState) {
        dialogHelper = DialogHelper_.getInstance(this);
        sessionStore = AppUserSession.getInstance(this);
        inputValidator = InputValidator_.getInstance(this);
        webserviceConnector = WebserviceConnector_.getInstance_(this);
        // initState runs before any view exists, so loginRequired is already set when
        // redirectToLoginIfNeeded runs after the layout.
        initState();
        ensureRootUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set only after the superclass onCreate, which triggers
        // afterSetContentView_ through the override below.
        setContentView(2130903047);
    }

    /**
     * All three setContentView overloads end in afterSetContentView_, so views are bound and
     * setupViews runs whichever overload is used.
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

    private void afterSetContentView_() {
        // The same id is used for submitView and for the click binding below, so tapping the
        // submit view calls onSubmitClick.
        submitView = ((TextView) findViewById(2131427366));
        newPasswordEdit = ((EditText) findViewById(2131427363));
        confirmPasswordEdit = ((EditText) findViewById(2131427365));
        View view = findViewById(2131427366);
        // The listener is attached only if the layout contains a view with that id.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
    
                    onSubmitClick();
                }

            }
            );
        }
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((AppUserSession) sessionStore).refreshDevice();
        ((InputValidator_) inputValidator).afterSetContentView();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        // setupViews runs only after every field is bound and the helpers are notified; the login
        // redirect check comes last.
        setupViews();
        redirectToLoginIfNeeded();
    }

    @Override
    public void changePassword(final String password, final String confirmPassword) {
        // The superclass body runs on BackgroundExecutor, and this method returns at once. A
        // RuntimeException thrown there is logged and not rethrown.
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    NewPasswordActivity_.super.changePassword(password, confirmPassword);
                } catch (RuntimeException e) {
                    Log.e("NewPasswordActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void onPasswordChanged(final UserOnePasswordPostResponse response, final String newPassword) {
        // Posting makes the superclass body run on the handler's thread even when it is called
        // from the background task; a RuntimeException there is caught and logged.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                try {
                    NewPasswordActivity_.super.onPasswordChanged(response, newPassword);
                } catch (RuntimeException e) {
                    Log.e("NewPasswordActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated Back press is turned into onBackPressed; the
        // key event is still passed to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showChangeError() {
        // Called from the background catch block, so posting is what lets the dialog be built on
        // the handler's thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                try {
                    NewPasswordActivity_.super.showChangeError();
                } catch (RuntimeException e) {
                    Log.e("NewPasswordActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showSubmitButton() {
        // Called from the finally block of the background task, so the submit view reappears after
        // success, server errors and exceptions alike.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                try {
                    NewPasswordActivity_.super.showSubmitButton();
                } catch (RuntimeException e) {
                    Log.e("NewPasswordActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

}
