/*
 * Shows a leave notice using the same lifecycle wiring as the invitation screen, but without
 * buttons to wire or background requests. onCreate first copies the three leave arguments and
 * obtains the dialog, connector and session singletons, and then caches the activity before
 * calling the superclass. onCreateView keeps the root view, and onViewCreated binds each widget
 * from it, runs the singleton hooks and calls setUpViews. Error dialogs are posted through a
 * Handler, and any RuntimeException they throw is logged.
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

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class LeaveFragment
        extends EventFragmentBase {
    /**
     * Set in onCreateView. Until then it is null, and findView returns null.
     */
    private View rootView;
    private Handler handler = new Handler();

    /**
     * The button fields are bound only so that setUpViews can hide them. No click listeners are
     * attached here.
     */
    private void initViews() {
        declineButton = ((Button) findView(R.id.initation_detail_reject_button));
        creatorNameView = ((TextView) findView(R.id.initation_detail_creator_name));
        acceptButton = ((Button) findView(R.id.initation_detail_accept_button));
        photoView = ((ImageView) findView(R.id.initation_detail_creator_photo));
        titleView = ((TextView) findView(R.id.initation_detail_date));
        contentView = ((TextView) findView(R.id.initation_detail_content));
        subtitleView = ((TextView) findView(R.id.initation_detail_status));
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        ((AppUserSession) userSession).refreshDevice();
        // setUpViews reads the activity field, which initialize set during onCreate, well before
        // this view callback runs.
        setUpViews();
    }

    // Copies the fragment arguments into the annotated fields
    private void restoreArguments() {
        // The keys match the EventFragmentBase argument names. An absent key leaves its field
        // null, which later gives a null content or name text, or the placeholder photo.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("leaveCreatorPhotoPathExtra")) {
                try {
                    creatorPhotoPath = arguments.getString("leaveCreatorPhotoPathExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsLeaveFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("leaveCreatorNameExtra")) {
                try {
                    creatorName = arguments.getString("leaveCreatorNameExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsLeaveFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
            if (arguments.containsKey("leaveContentExtra")) {
                try {
                    content = arguments.getString("leaveContentExtra");
                } catch (ClassCastException e) {
                    Log.e("EventsLeaveFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
    }

    /**
     * The activity must be cached here, before the views exist, because setUpViews calls
     * setSectionTitle on it without a null check.
     */
    private void initialize(Bundle savedInstanceState) {
        restoreArguments();
        dialogHelper = DialogHelper_.getInstance(getActivity());
        webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
        userSession = AppUserSession.getInstance(getActivity());
        initActivity();
    }

    /**
     * Posting to the handler lets callers on any thread request the dialog, while the dialog
     * itself runs on the looper thread.
     */
    @Override
    public void showErrorDialog() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    LeaveFragment.super.showErrorDialog();
                    return;
                } catch (RuntimeException e) {
                    Log.e("EventsLeaveFragment_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    /**
     * When the superclass supplies no view, the layout is inflated without attaching it to the
     * container.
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
        initViews();
    }

    public View findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * initialize runs before super.onCreate, so the arguments and singletons are in place for the
     * superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
