/*
 * Shows the current user's groups and lets the user open or leave one. afterViews starts
 * loadGroups in the background. A valid response goes through handleGroups to showGroups, which
 * builds the adapter, a header whose button opens GroupsAddFragment, and a click listener that
 * opens a group's participant list. A failed load offers a retry. A long press asks for
 * confirmation; leaveGroup then sends the leave request and, on success, removeGroup drops the
 * group from the adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemLongClick;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersGroupsLeavePostResponse;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupsListViewHeader;
import nl.zenmebex.lokaalalarmsysteem.controls.GroupsListViewHeader_;

@EFragment(R.layout.fragment_groups_list)
public class GroupsListFragment extends BaseFragment {

	@ViewById
	protected ListView groupsList;

	@Bean
	protected UserSession session;
	
	/**
	 * Created in showGroups and used later by item clicks and removeGroup, which can only happen
	 * once the list is shown.
	 */
	GroupsListAdapter adapter;
	TabsFragmentActivity_ activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a TabsFragmentActivity_; the background methods call onSessionExpired
		// on it.
		activity = (TabsFragmentActivity_) getActivity();
	}	
	
	@Override
	@UiThread
	protected void showErrorDialog() {
		// Overrides the parent's version with the error title and the loading message.
		dialogHelper.showDialog(getActivity(), getString(R.string.dialog_error_title), getString(R.string.dialog_loading_message));
	}

	@AfterInject
	protected void afterInject() {
		
	}

	@AfterViews
	protected void afterViews() {
		// The request starts first; the title and listener resets happen while it runs.
		loadGroups();
		activity.setSectionTitle(getString(R.string.title_groups));
		// clean up potential changes to activity
		activity.setItemClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
		activity.setItemLongClickListener(0, null);
	}
	
	@Background
	protected void loadGroups() {
		UserGroupsGetResponse response = null;
		try {
			// Uses the injected UserSession bean, not userSession as the other fragments do.
			response = webserviceConnector.getUserGroups(session.getUserId(), session.getToken());
		}catch(ApiException e) {
			// session expired
			activity.onSessionExpired();
			// Returning skips the retry dialog when the session has expired.
			return;
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		// Other exceptions leave response null and also end in the retry dialog.
		if(response == null || !response.isValidResponse())
			showRetryDialog();
		else
			handleGroups(response);
	}
	
	@UiThread
	protected void showRetryDialog() {		
		dialogHelper.showConfirmDialog(getActivity(), getString(R.string.dialog_error_title), getString(R.string.dialog_retry_message), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming reloads; no action is attached to the other choice.
				loadGroups();
			}
		}, null);
	}	
	
	@UiThread
	protected void showLeaveError() {
		Toast.makeText(getActivity(), getString(R.string.error_group_leave), Toast.LENGTH_LONG).show();
	}
	
	@UiThread
	protected void showGroups(List<GroupModel> data) {
		adapter = new GroupsListAdapter(getActivity(), data);
		GroupsListViewHeader header = GroupsListViewHeader_.create(getActivity());
		header.bindHeader(new View.OnClickListener() {
					        @Override
					        public void onClick(View v) {
					        	activity.showFragment(getString(R.string.title_groups), new GroupsAddFragment(), true, true);
					        }
					    }, getString(R.string.addgroup_button_text));
		// Added before setAdapter, as older list views require, and taking position 0.
		groupsList.addHeaderView(header);
		groupsList.setAdapter(adapter);
		groupsList.setBackgroundResource(R.drawable.background);
		groupsList.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_dark)));
		groupsList.setDividerHeight(1);
		groupsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the header row itself opens nothing; its button does
				if (position == 0)
					return;
				// setGroup is called before the fragment is shown, since its load and header read
				// the group.
				GroupContactsListFragment fr = new GroupContactsListFragment();
				// the header view takes position 0
				fr.setGroup(adapter.getGroup(position-1));
				activity.showFragment(getString(R.string.title_groups), fr, true, true);
			}
		});
	}
	
	@UiThread
	protected void handleGroups(UserGroupsGetResponse response) {
		// Turns the response's group entities into GroupModel items for the adapter.
		showGroups(GroupModel.fromGroupEntities(response.getData().getGroups()));
	}
	
	/**
	 * Long-pressing the header passes no GroupModel; that press is ignored.
	 */
	@ItemLongClick(R.id.groupsList)
	protected void onGroupLongClick(final GroupModel group) {
		if (group != null)
			confirmLeave(group);
	}
	
	@UiThread
	protected void confirmLeave(final GroupModel group) {		
		dialogHelper.showConfirmDialog(getActivity(), getString(R.string.group_leave_confirm_title), getString(R.string.group_leave_confirm_message), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The leave request runs only after the user confirms, and leaveGroup runs off the
				// UI thread.
				leaveGroup(group);
			}
		}, null);
	}
	
	@Background
	protected void leaveGroup(GroupModel group) {
		UsersGroupsLeavePostResponse response = null;
		try {
			// The group's id comes from the long-pressed item; user id and token come from the
			// session bean.
			response = webserviceConnector.leaveGroup(session.getUserId(), group.getId(), session.getToken());
		}catch(ApiException e) {
			// session expired
			activity.onSessionExpired();
			return;
		}catch(Exception e) {
			e.printStackTrace();
		}
		// A null response or an invalid one, including after any non-session exception, shows the
		// leave error and leaves the list as it is.
		if(response != null && response.isValidResponse())			
			removeGroup(group);
		else
			showLeaveError();
	}
	
	@UiThread
	protected void removeGroup(GroupModel group) {
		Toast.makeText(getActivity(), getString(R.string.info_group_left), Toast.LENGTH_LONG).show();
		// Removes the same GroupModel instance that was long-pressed; notifyDataSetChanged then
		// redraws the list without that row.
		adapter.removeGroup(group);
		adapter.notifyDataSetChanged();
	}
	
}
