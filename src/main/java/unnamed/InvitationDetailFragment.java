/*
 * Shows one invitation passed in as fragment arguments and lets the user accept or reject it.
 * onCreate seeds state from the invitationState argument, and setupViews reads it through getState
 * to choose between the accept and reject buttons and a status line. A NEW invitation is reported
 * to the server as READ as soon as it is shown. Accept and reject clicks post the new status from
 * a background method. The outcome comes back to a UI-thread method that updates state, swaps the
 * layouts and shows a dialog, while an ApiException instead hands control to the activity's
 * onSessionExpired.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;

@EFragment(R.layout.invitation_detail_fragment)
public class InvitationDetailFragment extends BaseFragment {
	@ViewById(R.id.default_fragment_container)
	protected RelativeLayout containerLayout;

	@ViewById(R.id.initation_detail_creator_photo)
	protected ImageView creatorPhotoView;

	@ViewById(R.id.initation_detail_date)
	protected TextView dateView;

	@ViewById(R.id.initation_detail_creator_name)
	protected TextView creatorNameView;

	@ViewById(R.id.initation_detail_content)
	protected TextView contentView;

	@ViewById(R.id.invitation_detail_actions)
	protected LinearLayout actionsLayout;

	@ViewById(R.id.initation_detail_status_layout)
	protected LinearLayout statusLayout;

	@ViewById(R.id.initation_detail_status)
	protected TextView statusView;

	@ViewById(R.id.initation_detail_accept_button)
	protected Button acceptButton;

	@ViewById(R.id.initation_detail_reject_button)
	protected Button rejectButton;

	/**
	 * Read only by onCreate, which copies it into state; after that the views follow state, not
	 * this argument.
	 */
	@FragmentArg("invitationStateExtra")
	protected int invitationState;

	/**
	 * Sent with the session token in every postInvitationChangeStatus call made here.
	 */
	@FragmentArg("invitationIdExtra")
	protected long invitationId;

	@FragmentArg("invitationContentExtra")
	protected String invitationContent;

	@FragmentArg("invitationCreatorNameExtra")
	protected String creatorName;

	/**
	 * May be null, in which case setupViews loads the placeholder drawable instead of a path.
	 */
	@FragmentArg("invitationCreatorPhotoPathExtra")
	protected String creatorPhotoPath;

	/**
	 * Set by initActivity; the background methods use it to call onSessionExpired.
	 */
	protected TabsFragmentActivity activity;

	// ordinal of the current InvitationStatus; -1 until taken from the fragment argument
	protected int state = -1;

	/**
	 * Indexes values() with the stored ordinal, so it throws ArrayIndexOutOfBoundsException while
	 * state is still -1 or the ordinal is out of range; for example state 0 gives the first
	 * declared constant.
	 */
	protected InvitationStatus getState() {
		return InvitationStatus.values()[state];
	}

	@AfterInject
	protected void initActivity() {
		// The cast throws ClassCastException if the hosting activity is not a
		// TabsFragmentActivity.
		activity = (TabsFragmentActivity) getActivity();
	}

	@AfterViews
	protected void setupViews() {

		activity.setSectionTitle(getString(R.string.title_invitation));
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);

		// ACCEPTED and REJECTED replace the buttons with a fixed status line, while NEW and READ
		// keep the buttons; any other constant leaves both layouts as the layout file sets them.
		switch (getState()) {
		case ACCEPTED:
			actionsLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			statusView.setText(R.string.invitation_accepted);
			break;
		case REJECTED:
			actionsLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			statusView.setText(R.string.invitation_rejected);
			break;
		case NEW:
			// markAsRead runs in the background and does not change state, so state stays NEW even
			// after the server accepts the READ update.
			markAsRead();
			actionsLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.GONE);
			break;
		case READ:
			actionsLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.GONE);
			break;
		}

		contentView.setText(invitationContent);
		creatorNameView.setText(creatorName);

		// With a path, the placeholder also shows while loading and on error; with no path, the
		// placeholder is loaded directly.
		if (creatorPhotoPath != null) {
			Picasso
					.with(getActivity())
					.load(creatorPhotoPath)
					.placeholder(R.drawable.image_placeholder)
					.error(R.drawable.image_placeholder)
					.into(creatorPhotoView);
		} else {
			Picasso
					.with(getActivity())
					.load(R.drawable.image_placeholder)
					.into(creatorPhotoView);
		}
	}

	@Background
	protected void acceptInvitation() {
		try {
			if (webserviceConnector.postInvitationChangeStatus(
					userSession.getToken(), invitationId, InvitationStatus.ACCEPTED).isValidResponse()) {
				onAcceptSuccess();
			} else {
				onAcceptFailure();
			}
		} catch (ApiException e) {
			activity.onSessionExpired();
		} catch (Exception e) {
			onAcceptFailure();
			e.printStackTrace();
		}
	}

	@Background
	protected void markAsRead() {
		try {
			if (webserviceConnector.postInvitationChangeStatus(
					userSession.getToken(), invitationId, InvitationStatus.READ).isValidResponse()) {
				Log.v(ServerConfig.clientName, "READED - OK");
			} else {
				Log.v(ServerConfig.clientName, "READED - BAD");
			}
		} catch (ApiException e) {
			activity.onSessionExpired();
		} catch (Exception e) {
			Log.v(ServerConfig.clientName, "READED - BAD");
			e.printStackTrace();
		}

	}

	@Background
	protected void rejectInvitation() {
		try {
			if (webserviceConnector.postInvitationChangeStatus(
					userSession.getToken(), invitationId, InvitationStatus.REJECTED).isValidResponse()) {
				onRejectSuccess();
			} else {
				onRejectFailure();
			}
		} catch (ApiException e) {
			activity.onSessionExpired();
		} catch (Exception e) {
			onRejectFailure();
			e.printStackTrace();
		}
	}

	@UiThread
	protected void onAcceptSuccess() {
		Log.e(ServerConfig.clientName, "invitationAcceptSuccessService");
		state = InvitationStatus.ACCEPTED.ordinal();
		actionsLayout.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
		statusView.setText(R.string.invitation_accepted);
		dialogHelper.showDialog(getActivity(),
				getString(R.string.invitation_accepted),
				getString(R.string.invitation_accept_success));
	}

	@UiThread
	protected void onAcceptFailure() {
		Log.e(ServerConfig.clientName, "invitationAcceptFailureService");
		dialogHelper.showDialog(getActivity(),
				getString(R.string.invitation_failed_title),
				getString(R.string.invitation_accept_failed));
	}

	@UiThread
	protected void onRejectSuccess() {
		Log.e(ServerConfig.clientName, "invitationRejectSuccessService");
		state = InvitationStatus.REJECTED.ordinal();
		actionsLayout.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
		statusView.setText(R.string.invitation_rejected);
		dialogHelper.showDialog(getActivity(),
				getString(R.string.invitation_rejected),
				getString(R.string.invitation_reject_success));
	}

	@UiThread
	protected void onRejectFailure() {
		Log.e(ServerConfig.clientName, "invitationRejectFailureService");
		dialogHelper.showDialog(getActivity(),
				getString(R.string.invitation_failed_title),
				getString(R.string.invitation_reject_failed));
	}

	@Click(R.id.initation_detail_accept_button)
	protected void onAcceptClicked(View view) {
		acceptInvitation();
	}

	@Click(R.id.initation_detail_reject_button)
	protected void onRejectClicked(View view) {
		rejectInvitation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The argument seeds state only while it is still -1, so if onCreate runs again on this
		// instance, a value set by onAcceptSuccess or onRejectSuccess is not overwritten.
		if (state < 0) {
			state = invitationState;
		}

	}

}
