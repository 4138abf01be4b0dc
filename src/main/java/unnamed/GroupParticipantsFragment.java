/*
 * Lists one group's participants with the admin first. afterViews starts loadParticipants in the
 * background, which asks webserviceConnector for the group's users. A null or invalid response
 * leads to a retry dialog. A valid one goes to handleParticipants, which orders the list and
 * passes it to showParticipants to build the header and adapter. Clicking a participant opens that
 * user's profile. Only the group admin gets a header action that opens the add-contacts screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupParticipantsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupContactsViewHeader;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupContactsViewHeader_;

/**
 * Participant list of one group; setGroup must be called before the fragment is shown, since
 * afterViews, the header and item clicks all read the group.
 */
@EFragment(R.layout.fragment_group_participants)
public class GroupParticipantsFragment extends BaseFragment {

	@ViewById
	protected ListView listView;

	/**
	 * Shared by the load, the header and the item clicks; stays null until setGroup is called.
	 */
	GroupModel group;
	/**
	 * Set in onCreate and also used from the background load to report an expired session.
	 */
	TabsFragmentActivity_ activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (TabsFragmentActivity_) getActivity();
	}	
	
	@AfterInject
	protected void afterInject() {
		
	}
	
	@AfterViews
	protected void afterViews() {
		// The load starts first; the title and listener resets run while it is under way.
		loadParticipants();
		activity.setSectionTitle(getString(R.string.title_groups));
		// clean up potential changes to activity
		activity.setItemClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
		activity.setItemLongClickListener(0, null);
	}
	
	@Background
	protected void loadParticipants() {
		UserGroupParticipantsGetResponse response = null;
		
		try {
			// The group's id selects whose participants are fetched; user id and token come from
			// the session.
			response = webserviceConnector.getUsersGroupsParticipantsRequest(userSession.getUserId(), group.getId(), userSession.getToken());
		}catch(ApiException e) {
			// session expired
			activity.onSessionExpired();
			// Returning skips the retry dialog when the session has expired.
			return;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Exceptions other than ApiException leave response null, so they also lead to the retry
		// dialog.
		if(response == null || !response.isValidResponse())
			showRetryDialog();
		else
			handleParticipants(response);
	}
	
	@UiThread
	protected void showRetryDialog() {		
		dialogHelper.showConfirmDialog(getActivity(), getString(R.string.dialog_error_title), getString(R.string.dialog_retry_message), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming reloads, so the dialog can recur until a load succeeds or the user
				// declines.
				loadParticipants();
			}
		}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining leaves this screen instead.
				activity.popFragment(true);
			}
		});
	}
	
	@SuppressLint("NewApi")
	@UiThread
	protected void showParticipants(List<GroupContactModel> data, GroupContactModel admin) {
		GroupContactsAdapter adapter = new GroupContactsAdapter(getActivity(), data, admin, true);
		GroupContactsViewHeader header = GroupContactsViewHeader_.create(getActivity());
		// The add action is passed only when the current user's id equals the group admin's id;
		// everyone else gets null.
		header.bindHeader(
				group.getAdmin().getId() == userSession.getUserId() ?
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GroupContactsAddFragment fr = new GroupContactsAddFragment();						
						Bundle args = new Bundle();
						// The add screen learns which group to extend only from this argument.
						args.putLong("groupId", group.getId());
						fr.setArguments(args);						
						activity.showFragment(getString(R.string.title_groups), fr, true, true);						
					}
				} :
				null,
				group.getName(),
				group.getCounter());
		// The header is added before setAdapter; platform versions before KitKat do not allow
		// adding a header once an adapter is set.
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		
		ColorDrawable transparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
		// setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable, and
		// SuppressLint silences the lint warning for the newer call.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			listView.setBackgroundDrawable(transparent);
		}else {
			listView.setBackground(transparent);
		}

		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_dark)));
		listView.setDividerHeight(1);
	}
	
	@UiThread
	protected void handleParticipants(UserGroupParticipantsGetResponse response) {
		List<GroupContactModel> participants = GroupContactModel.fromUserParts(response.getData().getUsers(), false, false);
		// The admin comes from the response's group, not from the group field.
		GroupContactModel pa = new GroupContactModel(response.getData().getGroup().getAdmin());
		// Uses GroupContactModel equality: for example, [A, B, Admin] becomes [Admin, A, B]. If
		// the admin is absent, the list is unchanged but pa is still passed as admin.
		if(participants.contains(pa)) {
			participants.remove(pa);
			participants.add(0, pa);
		}
		showParticipants(participants, pa);
	}
	
	@ItemClick(R.id.listView)
	protected void onParticipantClick(GroupContactModel participant) {
		// Null for the header row, which opens nothing.
		if(participant != null) {
			ProfileShowOtherFragmentGenerated fg = new ProfileShowOtherFragmentGenerated();
			Bundle args = new Bundle();
			args.putLong("userId", participant.getId());			
			args.putLong("groupId", group.getId());			
			// Both flags come from id comparisons with the group's admin, so the profile screen
			// can decide what to offer.
			args.putBoolean("isCurrentUserAdmin", group.getAdmin().getId() == userSession.getUserId());	
			args.putBoolean("isOtherUserAdmin", group.getAdmin().getId() == participant.getId());	
			fg.setArguments(args);
			activity.showFragment(getString(R.string.title_groups), fg, true, true);
		}
	}
	
	public void setGroup(GroupModel group) {
		this.group = group;
	}
		
}
