/*
 * Runs the groups step of the new-alarm wizard. onViewsReady sets the title from the alarm
 * category, adds the list header and calls loadGroups. loadGroups fetches the user's groups off
 * the main thread, replaces the groups list and passes it to updateGroupAdapter on the UI thread,
 * or calls showErrorDialog on failure. Tapping a group opens the participants step with the
 * group's id and name, plus the alarm type and location arguments this fragment received.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupEntityPart;

@EFragment(R.layout.fragment_alarm_wizard2_people)
/**
 * Fragment that lists the user's groups for a new alarm
 * of the selected {@link AlarmCategory}
 */
public class AlarmGroupsFragment extends BaseFragment {
	@ViewById(R.id.alarm_wizard_people_title)
	protected TextView titleText;

	@ViewById(R.id.alarm_wizard_people_list)
	protected ListView groupList;
	
	@ViewById(R.id.AlarmWizard_AddPeopleButton)
	protected Button addButton;
	
	@FragmentArg("selectedAlarmType")
	protected int alarmType;
	
	@FragmentArg("location")
	protected String location;
	
	protected TabsFragmentActivity activity;

	/**
	 * Each successful load replaces this list rather than adding to it, so an adapter built
	 * earlier keeps the list it was given.
	 */
	protected List<GroupModel> groups = new ArrayList<GroupModel>();

	private AlarmCategory getAlarmType() {
		// A value equal to or above values().length throws this RuntimeException rather than an
		// array index error; every category lookup in this class goes through this check.
		if (AlarmCategory.values().length <= alarmType) {
			throw new RuntimeException("Bad value of alarm type");
		}

		return AlarmCategory.values()[alarmType];
	}

	/**
	 * Each branch reads the category again and at most one matches; a category with no branch
	 * keeps the title text from the layout.
	 */
	private void setTitleByAlarmType() {
		if (getAlarmType() == AlarmCategory.ACCIDENT) {
			titleText.setText(R.string.new_alarm_title_accident);
		}

		if (getAlarmType() == AlarmCategory.BURGLARY) {
			titleText.setText(R.string.new_alarm_title_burglary);
		}

		if (getAlarmType() == AlarmCategory.DANGER) {
			titleText.setText(R.string.new_alarm_title_danger);
		}

		if (getAlarmType() == AlarmCategory.FIRE) {
			titleText.setText(R.string.new_alarm_title_fire);
		}
	}
	
	private void addListHeader() {
		View header = (View)getActivity().getLayoutInflater().inflate(R.layout.alarmwizzard2_people_listheader2, null);

		// Passing false makes the header unselectable; it takes list position 0, which is why
		// onGroupClicked rejects index 0.
		groupList.addHeaderView(header, null, false);
	}
	
	@AfterInject
	protected void initActivity() {
		activity = (TabsFragmentActivity_)getActivity();
	}
	
	@AfterViews
	protected void onViewsReady() {
		setTitleByAlarmType();
		groupList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The header goes in before loadGroups can set an adapter, since older Android versions
		// reject addHeaderView after setAdapter.
		addListHeader();
		loadGroups();
		
		activity.setSectionTitle(getString(R.string.new_alarm_title));
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
	}
	
	@UiThread
	protected void updateGroupAdapter() {
		GroupsAdapter adapter = new GroupsAdapter(getActivity(), groups);
		
		groupList.setAdapter(adapter);
	}
	
	@Background
	protected void loadGroups() {
		UserGroupsGetResponse response = null;
		try {
			response = webserviceConnector.getUserGroups(userSession.getUserId(), userSession.getToken());
		} catch(ApiException aex) {
			// An ApiException counts as an expired session and returns without showing the error
			// dialog.
			activity.onSessionExpired();
			return;
		} catch(Exception ex) {
			// a failed request leaves the response null and is handled below
		}
		// A null response, from a failed request, and an invalid one both end in showErrorDialog,
		// and the current list stays as it is.
		if (response != null && response.isValidResponse()) {
			groups = new ArrayList<GroupModel>();

			for (GroupEntityPart part : response.getData().getGroups()) {
				GroupModel group = new GroupModel(part);
				groups.add(group);
			}

			updateGroupAdapter();
		} else {
			showErrorDialog();
		}
	}
	
	@ItemClick(R.id.alarm_wizard_people_list)
	protected void onGroupClicked(int groupIndex) {
		Log.e("location",getArguments().getString("location","ana"));
		// Position 0 is the header. With a header present, getAdapter() returns a wrapping adapter
		// whose getItem maps position 1 to the first group, so the click position is used as is.
		if (groupIndex > 0) {
			GroupModel group = (GroupModel)groupList.getAdapter().getItem(groupIndex);
			
			TabsFragmentActivity_ activity = (TabsFragmentActivity_)getActivity();
			
			// The next fragment receives the alarm type as an ordinal again, so its own
			// getAlarmType check applies there too.
			AlarmPeopleListFragment groupFragment = new AlarmWizard2AnotherAddressPeopleInGroupsFragment();
			Bundle args = new Bundle();
			args.putLong("selectedGroupId", group.getId());
			args.putString("selectedGroupName", group.getName());
			args.putInt("selectedAlarmType", getAlarmType().ordinal());
			args.putString("location",location);
			
			groupFragment.setArguments(args);
			activity.showFragment(getString(R.string.new_alarm_title), groupFragment, true, true);
		} else {
			Toast.makeText(getActivity(), R.string.new_alarm_wizard_error_select_group, Toast.LENGTH_LONG).show();
		}
	}
}
