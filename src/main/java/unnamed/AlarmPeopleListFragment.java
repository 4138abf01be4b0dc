/*
 * Runs the participants step of the new-alarm wizard for one group, chosen earlier and passed in
 * by id and name. onViewsReady adds a header showing the group name, sets the category title and
 * calls loadParticipants. loadParticipants fetches the group's members off the main thread and
 * hands the converted list to updateParticipantAdapter, or calls showErrorDialog on failure.
 * Tapping a participant opens AlarmWizard3Fragment with that person as the alarm victim, along
 * with the alarm type and location.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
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
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupParticipantsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmPeopleListViewHeader;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmPeopleListViewHeader_;

@EFragment(R.layout.fragment_alarm_wizard2_people)
/**
 * Fragment that lists the participants of the selected group for a new alarm
 * of the selected {@link AlarmCategory}
 */
public class AlarmPeopleListFragment extends BaseFragment {
	@ViewById(R.id.alarm_wizard_people_title)
	protected TextView titleText;

	@ViewById(R.id.alarm_wizard_people_list)
	protected ListView participantList;
	
	@FragmentArg("selectedAlarmType")
	protected int alarmType;
	
	/**
	 * Group whose participants are requested; sent to the web service together with the session's
	 * user id and token.
	 */
	@FragmentArg("selectedGroupId")
	protected long groupId;
	
	/**
	 * Shown in the list header; a missing argument leaves it null.
	 */
	@FragmentArg("selectedGroupName")
	protected String groupName;
	
	@FragmentArg("location")
	protected String location;
	
	protected TabsFragmentActivity activity;
	
	/**
	 * Replaced by each successful load, so an adapter built earlier keeps the list it was given.
	 */
	protected List<GroupContactModel> participants = new ArrayList<GroupContactModel>();

	private AlarmCategory getAlarmType() {
		// A value equal to or above values().length throws this RuntimeException rather than an
		// array index error.
		if (AlarmCategory.values().length <= alarmType) {
			throw new RuntimeException("Bad value of alarm type");
		}

		return AlarmCategory.values()[alarmType];
	}

	/**
	 * Each branch reads the category again and at most one matches; other categories keep the
	 * layout's title.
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
		AlarmPeopleListViewHeader header = AlarmPeopleListViewHeader_.create(getActivity());
		header.setTitle(groupName);

		// The false flag makes the header unselectable; it takes position 0, which
		// onParticipantClicked rejects.
		participantList.addHeaderView(header, null, false);
	}
	
	@AfterInject
	protected void initActivity() {
		activity = (TabsFragmentActivity_)getActivity();
	}
	
	@AfterViews
	protected void onViewsReady() {
		// The header is added first, before loadParticipants can set an adapter, because older
		// Android versions refuse addHeaderView after setAdapter.
		addListHeader();
		setTitleByAlarmType();
		participantList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		loadParticipants();
		
		activity.setSectionTitle(getString(R.string.new_alarm_title));
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
	}
	
	@UiThread
	protected void updateParticipantAdapter() {
		ParticipantsAdapter adapter = new ParticipantsAdapter(getActivity(), participants);
		participantList.setAdapter(adapter);
	}
	
	@Background
	protected void loadParticipants() {
		UserGroupParticipantsGetResponse response = null;
		try {
			response = webserviceConnector.getUsersGroupsParticipantsRequest(userSession.getUserId(), groupId, userSession.getToken());
		} catch(ApiException aex) {
			// An ApiException counts as an expired session; it returns early, so no error dialog
			// is shown.
			activity.onSessionExpired();
			return;
		} catch(Exception ex) {
			// a failed request leaves the response null and the list unchanged
		}
		if (response != null && response.isValidResponse()) {
			// The user parts are converted in one call, and the result replaces the whole
			// participants list.
			participants = GroupContactModel.fromUserParts(response.getData().getUsers(), false, false);
			updateParticipantAdapter();
		} else {
			showErrorDialog();
		}
	}
	
	@ItemClick(R.id.alarm_wizard_people_list)
	protected void onParticipantClicked(int participantIndex) {
		Log.e("ete",""+participantIndex);
		Log.e("location2",""+location);
		// With a header present, getAdapter() returns a wrapper, so getItem(1) gives the first
		// participant and no index shift is needed.
		if (participantIndex > 0) {
			GroupContactModel participant = (GroupContactModel)participantList.getAdapter().getItem(participantIndex);
			
			TabsFragmentActivity_ activity = (TabsFragmentActivity_)getActivity();
			
			AlarmWizardBaseFragment participantFragment = new AlarmWizard3Fragment();
			Bundle args = new Bundle();
			args.putInt("selectedAlarmType", getAlarmType().ordinal());
			// The participant's id goes forward as the alarm victim for the next step.
			args.putLong("selectedAlarmVictim", participant.getId());
			args.putString("location",location);
			participantFragment.setArguments(args);
			activity.showFragment(getString(R.string.new_alarm_title), participantFragment, true, true);
		} else {
			Toast.makeText(getActivity(), R.string.new_alarm_wizard_error_select_people, Toast.LENGTH_LONG).show();
		}
	}
	
}
