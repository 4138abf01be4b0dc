/*
 * Subclass of PasswordForgotActivity that wires up its annotated fields and methods. onCreate
 * fills the injected helpers and runs initState before the superclass onCreate, then sets the
 * layout. afterSetContentView_ binds the e-mail field and the fragment, hooks the reset click,
 * notifies the helpers, and runs setupViews and the login redirect check. requestReset is moved
 * onto BackgroundExecutor, and onResetResponse is posted through handler_, so the response reaches
 * the superclass on the handler's thread.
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
import android.widget.EditText;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensCredentialsResetPostResponse;

import unnamed.AlarmButtonsFragment;
import unnamed.AppUserSession;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;

public final class PasswordForgotActivity_
    extends PasswordForgotActivity
{

    /**
     * Created with the activity, so posted runnables run on the looper of the thread that
     * constructed it.
     */
    private Handler handler_ = new Handler();

    private Fragment findSupportFragmentById(int id) {
        // Returns null when this activity is not a FragmentActivity; otherwise looks the fragment
        // up in the support fragment manager by id.
        return !(this instanceof FragmentActivity) ? null : getSupportFragmentManager().findFragmentById(id);
    }

    private void init_(Bundle savedInstanceState) {
        inputValidator = InputValidator_.getInstance(this);
        dialogHelper = DialogHelper_.getInstance(this);
        sessionStore = AppUserSession.getInstance(this);
        webserviceConnector = WebserviceConnector_.getInstance_(this);
        // initState runs before any view exists, so loginRequired is false by the time
        // redirectToLoginIfNeeded runs.
        initState();
        ensureRootUrl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(2130903048);
    }

    /**
     * All three setContentView overloads end in afterSetContentView_, so fields are bound
     * whichever overload is used.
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
        emailEdit = ((EditText) findViewById(2131427373));
        // The fragment is looked up after the layout is set, so setupViews can call setMessage on
        // it.
        fragment = ((AlarmButtonsFragment) findSupportFragmentById(2131427367));
        // Clicking the view with this id calls onResetClick, which passes it the clicked view.
        View view = findViewById(2131427374);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
    
                    onResetClick(view);
                }

            }
            );
        }
        ((InputValidator_) inputValidator).afterSetContentView();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((AppUserSession) sessionStore).refreshDevice();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        setupViews();
        // The redirect check runs last, after setupViews has already configured the screen.
        redirectToLoginIfNeeded();
    }

    @Override
    public void onResetResponse(final TokensCredentialsResetPostResponse response) {
        // onResetResponse is called from the background task, so posting is what puts the toast
        // and the alert start on the handler's thread; a RuntimeException there is caught and
        // logged.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                try {
                    PasswordForgotActivity_.super.onResetResponse(response);
                } catch (RuntimeException e) {
                    Log.e("PasswordForgotActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void requestReset(final String email) {
        // The superclass body, including the network call, runs on BackgroundExecutor and this
        // method returns at once. A RuntimeException there is logged and not rethrown, so no
        // response reaches onResetResponse in that case.
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    PasswordForgotActivity_.super.requestReset(email);
                } catch (RuntimeException e) {
                    Log.e("PasswordForgotActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated Back press is turned into onBackPressed; the
        // event still goes on to the superclass.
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
