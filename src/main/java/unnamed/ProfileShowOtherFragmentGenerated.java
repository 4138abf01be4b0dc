/*
 * Wires up the profile fragment: it creates the shared beans before onCreate, inflates the layout,
 * binds every view field and click handler once the view exists, and reroutes the annotated
 * methods so background ones run on BackgroundExecutor and UI ones are posted to a main-thread
 * Handler. Each rerouted call catches a RuntimeException and only logs it, so such a failure
 * leaves the screen unchanged rather than crashing the app.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;

public final class ProfileShowOtherFragmentGenerated extends ProfileShowOtherFragment {
    /**
     * Set in onCreateView; findViewById returns null until then.
     */
    private View rootView;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so posted UI work runs there.
     */
    private Handler handler = new Handler();

    /**
     * Called from onViewCreated; every lookup relies on rootView already being set.
     */
    private void bindViews() {
        cityView = (TextView) findViewById(R.id.city);
        emailView = (TextView) findViewById(R.id.emailAdres);
        inviteAdminButton = (Button) findViewById(R.id.inviteAdminButton);
        addContactButton = (Button) findViewById(R.id.addContactbutton);
        phoneView = (TextView) findViewById(R.id.phoneNumber);
        pictureView = (ImageView) findViewById(R.id.otherPhoto);
        actionButtonTwo = (Button) findViewById(R.id.nextButton);
        addressView = (TextView) findViewById(R.id.streetName);
        nameView = (TextView) findViewById(R.id.name);
        actionButtonOne = (Button) findViewById(R.id.previousButton);
        {
            View view = findViewById(R.id.inviteAdminButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileShowOtherFragmentGenerated.this.onInviteAdminClicked(view);
                    }
                }
                );
            }
        }
        {
            View view = findViewById(R.id.addContactbutton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileShowOtherFragmentGenerated.this.onAddContactClicked(view);
                    }
                }
                );
            }
        }
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        ((AppUserSession) userSession).refreshDevice();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        // initViews runs last so it sees every bound field.
        initViews();
    }

    /**
     * Called before super.onCreate, so the web connector, session and dialog helper exist before
     * any lifecycle code of the base classes runs.
     */
    private void initBeans(Bundle savedInstanceState) {
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        // The same application-wide session instance the rest of the app gets.
        userSession = AppUserSession.getInstance(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
    }

    @Override
    public void showErrorDialog() {
        // Posts the base implementation to the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.showErrorDialog();
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void loadProfile() {
        // Returns at once; the base load runs on a BackgroundExecutor thread, so a retry from the
        // dialog also goes off the main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.loadProfile();
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void showLoadError() {
        // Posted so the dialog is built on the handler's thread even when called from the
        // background load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.showLoadError();
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void showInviteSuccess() {
        // Posted so the toast is shown from the handler's thread after the background request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.showInviteSuccess();
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void showInviteError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.showInviteError();
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    /**
     * Uses the base class's view if it made one, otherwise inflates the profile layout without
     * attaching it, leaving attachment to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_show_other_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound after super so the root view set in onCreateView is in place.
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @Override
    public void sendAdminInvitation(final String email, final long userId) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.sendAdminInvitation(email, userId);
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void showProfile(final UserOneGetResponse response) {
        // The response is final so the posted runnable can read it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileShowOtherFragmentGenerated.super.showProfile(response);
                } catch (RuntimeException e) {
                    Log.e("ProfileShowOtherFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    /**
     * Searches only the inflated root, returning null before onCreateView has run.
     */
    public View findViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans first, then the base onCreate, which casts the host activity.
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
