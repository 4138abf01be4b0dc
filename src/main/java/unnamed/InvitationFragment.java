/*
 * Binds the invitation detail screen by hand and routes its work across threads. Android lifecycle
 * calls drive a fixed order. onCreate first copies the fragment arguments and obtains the
 * connector, session and dialog singletons, and only then calls the superclass. onCreateView keeps
 * the root view, and onViewCreated looks up each widget from it, wires the two buttons, runs the
 * singletons' post-layout hooks and finally sets up the views. The network actions are overridden
 * to run on a background executor, the result and error callbacks are posted back through a
 * Handler, and any RuntimeException on either side is logged and swallowed.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class InvitationFragment extends InvitationDetailFragment {

    /**
     * Kept from onCreateView so findView can search it. It is null before that point, and every
     * lookup returns null until then.
     */
    private View rootView;
    /**
     * Created when the fragment is constructed, so posted callbacks run on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Runs from onViewCreated, after rootView has been set, so every findView call searches the
     * inflated layout.
     */
    private void initViews() {
        acceptButton = ((Button) findView(R.id.initation_detail_accept_button));
        contentView = ((TextView) findView(R.id.initation_detail_content));
        rejectButton = ((Button) findView(R.id.initation_detail_reject_button));
        statusView = ((TextView) findView(R.id.initation_detail_status));
        actionsLayout = ((LinearLayout) findView(R.id.invitation_detail_actions));
        statusLayout = ((LinearLayout) findView(R.id.initation_detail_status_layout));
        containerLayout = ((RelativeLayout) findView(R.id.default_fragment_container));
        dateView = ((TextView) findView(R.id.initation_detail_date));
        creatorNameView = ((TextView) findView(R.id.initation_detail_creator_name));
        creatorPhotoView = ((ImageView) findView(R.id.initation_detail_creator_photo));
        // The reject button is looked up a second time as a plain View. The null check skips the
        // listener when the id is absent from the layout, instead of throwing.
        View rejectView = findView(R.id.initation_detail_reject_button);
        if (rejectView != null) {
            rejectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InvitationFragment.this.onRejectClicked(view);
                }
            });
        }
        View acceptView = findView(R.id.initation_detail_accept_button);
        if (acceptView != null) {
            acceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InvitationFragment.this.onAcceptClicked(view);
                }
            });
        }
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        ((AppUserSession) userSession).refreshDevice();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        // Called last so that all the fields above and the singleton hooks are ready before the
        // inherited setup reads them.
        setupViews();
    }

    // Copies the fragment arguments into the annotated fields
    private void restoreArguments() {
        // No arguments at all leaves every field at its prior value. Each key is also checked one
        // at a time, so a bundle holding only invitationIdExtra sets invitationId and leaves the
        // content, state, creator name and photo path untouched.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("invitationCreatorPhotoPathExtra")) {
                try {
                    creatorPhotoPath = arguments.getString("invitationCreatorPhotoPathExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsInvitationFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("invitationIdExtra")) {
                try {
                    // getLong is used for the id and getInt for the state. A value stored under
                    // either key with another type falls to the catch, which logs the problem and
                    // keeps the default.
                    invitationId = arguments.getLong("invitationIdExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsInvitationFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("invitationContentExtra")) {
                try {
                    invitationContent = arguments.getString("invitationContentExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsInvitationFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("invitationStateExtra")) {
                try {
                    invitationState = arguments.getInt("invitationStateExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsInvitationFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("invitationCreatorNameExtra")) {
                try {
                    creatorName = arguments.getString("invitationCreatorNameExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsInvitationFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * Runs before super.onCreate, so the arguments, singletons and activity reference already
     * exist when the superclass's onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        restoreArguments();
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        userSession = AppUserSession.getInstance(getActivity());
        dialogHelper = DialogHelper_.getInstance(getActivity());
        // getActivity is non-null here because onCreate only runs after the fragment is attached.
        initActivity();
    }

    /**
     * The inherited dialog code is posted to the handler, so it runs on that looper even when a
     * background task calls this method.
     */
    @Override
    public void showErrorDialog() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.showErrorDialog();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * The inherited request runs on BackgroundExecutor and returns at once. The outcome comes back
     * through onAcceptSuccess or onAcceptFailure, which post back to the handler.
     */
    @Override
    public void acceptInvitation() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.acceptInvitation();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * Runs on the background executor like the accept and reject requests, so the caller never
     * waits for it.
     */
    @Override
    public void markAsRead() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.markAsRead();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * Mirrors acceptInvitation, with its results arriving through onRejectSuccess or
     * onRejectFailure.
     */
    @Override
    public void rejectInvitation() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.rejectInvitation();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * This callback and the three after it share one pattern: each hands the inherited handler to
     * the Handler so that it touches views on the looper thread. A RuntimeException there is
     * logged and dropped, which leaves the UI in whatever state the handler reached.
     */
    @Override
    public void onAcceptSuccess() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.onAcceptSuccess();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onAcceptFailure() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.onAcceptFailure();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onRejectSuccess() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.onRejectSuccess();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void onRejectFailure() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    InvitationFragment.super.onRejectFailure();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsInvitationFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * The superclass's view is preferred. Only when it returns null is the layout inflated here,
     * without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130903060, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so that the widget lookups happen once the view exists.
        initViews();
    }

    /**
     * Searches only the stored root view, so any call made before onCreateView returns null.
     */
    public View findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
