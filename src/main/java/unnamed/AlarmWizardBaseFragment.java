/*
 * Holds the logic of the group-selection and alarm-sending step, with AndroidAnnotations markers
 * for views, fragment arguments and threading. After injection readArguments takes the hosting
 * activity and the location strings. After views, setupViews enables multiple choice, starts
 * loadGroups and resets the activity's title and list listeners. loadGroups fetches the user's
 * groups into groups and shows them through an adapter. On submit the selected group ids go with
 * the victim id and alarm category to sendAlarm. Its result either shows an error or triggers
 * onAlarmSent, which returns to the first tab and hands the alarm to the events fragment.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.AlarmPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupEntityPart;

@EFragment(R.layout.fragment_alarm_wizard_3)
public class AlarmWizardBaseFragment extends BaseFragment {

	@ViewById(R.id.mainlayout)
	protected RelativeLayout container;

	@ViewById(R.id.submit)
	protected Button submitButton;

	@ViewById(R.id.icon)
	protected ImageView icon;

	@ViewById(R.id.list_view_groups)
	protected ListView groupList;

	@FragmentArg("selectedAlarmType")
	protected int alarmType;

	@FragmentArg("selectedAlarmVictim")
	protected long victimId;

	/**
	 * Latitude and longitude have no argument marker; readArguments fills them, defaulting to
	 * empty strings.
	 */
	protected String latitude;

	protected String longitude;

	@FragmentArg("location")
	protected String location;

	protected TabsFragmentActivity activity;
	private ProgressDialog progressDialog;
	protected List<GroupModel> groups = new ArrayList<GroupModel>();

	private AlarmCategory currentAlarmType() {
		// alarmType is used as an index into the enum's constants: 0 gives the first constant, and
		// a value equal to or above the number of constants throws.
		if (AlarmCategory.values().length <= alarmType)
			throw new RuntimeException("Bad value of alarm type");
		return AlarmCategory.values()[alarmType];
	}

	@AfterInject
	protected void readArguments() {

		activity = ((TabsFragmentActivity_) getActivity());
		location = getArguments().getString("location", "");
		longitude = getArguments().getString("longitude", "");
		latitude = getArguments().getString("latitude", "");

	}

	@AfterViews
	protected void setupViews() {
		Log.e("afterViews", "afterViews");
		groupList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		loadGroups();
		activity.setSectionTitle(getString(R.string.title_section3));
		// Passes null to clear the activity's item click, long-click and by-tag listeners while
		// this step is shown.
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
	}

	@UiThread
	protected void showGroups() {
		GroupAdapter groupsAdapter = new GroupAdapter(getActivity(), groups);
		groupList.setAdapter(groupsAdapter);
	}

	@Background
	protected void loadGroups() {
		UserGroupsGetResponse response = null;
		try {
			// An ApiException ends the load through the activity's session-expired handling. Any
			// other exception leaves response null and falls into the error dialog below.
			response = webserviceConnector.getUserGroups(userSession
					.getUserId(), userSession.getToken());
		} catch (ApiException e) {
			activity.onSessionExpired();

			return;
		} catch (Exception ex) {
		}
		if (response == null || !response.isValidResponse()) {
			showErrorDialog();
			return;
		}
		// A new list replaces the old one, so groups from an earlier load are not kept.
		groups = new ArrayList<GroupModel>();
		for (GroupEntityPart part : response.getData().getGroups()) {
			groups.add(new GroupModel(part));
		}
		showGroups();
	}

	public void showProgress() {
		// Indeterminate and not cancelable, so the dialog stays until hideProgress dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), getString(R.string.ad_please_wait),
				getString(R.string.ad_sending_alarm), true, false);
	}

	@UiThread
	protected void hideProgress() {
		// Does nothing when no dialog exists or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@UiThread
	protected void showError() {
		Toast.makeText(getActivity(), getString(R.string.ad_unable_to_sent),
				Toast.LENGTH_LONG).show();
	}

	@Background
	protected void sendAlarm(long victimId, long[] groupsToAlert,
			AlarmCategory alarmCategory) {
		AlarmsPostResponse response = null;
		try {
			Log.e("longitude", longitude);
			Log.e("latitude", latitude);
			Log.e("location", location);
			Log.e("victimId", "" + victimId);
			Log.e("alarmType", alarmCategory + "");

			response = webserviceConnector.sentAlarm(userSession.getToken(),
					location, latitude, longitude, victimId, groupsToAlert,
					alarmCategory);
		} catch (ApiException e) {
			e.printStackTrace();
			activity.onSessionExpired();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs before the response check, so the dialog closes for both a valid and an invalid
		// response.
		hideProgress();
		if (response == null || !response.isValidResponse()) {
			showError();
			return;
		}
		try {
			// Exceptions from reading the response data or building the AlarmModel are printed and
			// skip onAlarmSent.
			AlarmPart part = response.getData().getAlarm();


			AlarmModel model = new AlarmModel(part);
			onAlarmSent(model);


			Log.e("victim id novi", "" + part.getVictim().getId());
			Log.e("alarm id novi", "" + part.getId());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Click(R.id.submit)
	protected void onSubmitClicked(View v) {

		List<Long> groupIds = new ArrayList<Long>();
		// Selection is read from each model's selected flag, not from the list view's checked
		// state.
		// Before the groups have loaded the list has no adapter, and nothing is selected.
		for (int i = 0; groupList.getAdapter() != null && i < groupList.getAdapter().getCount(); i++) {
			GroupModel group = (GroupModel) groupList.getAdapter()
					.getItem(i);
			if (group.selected) {
				groupIds.add(group.getId());
			}
		}
		if (groupIds.size() > 0) {
			showProgress();
			Log.e(ServerConfig.clientName, groupIds.size() + "");
			// Unboxes the ids into a primitive array; for example, selected ids 4 and 9 become {4,
			// 9}.
			long[] arraySentToIntents = new long[groupIds.size()];
			for (int i = 0; i < groupIds.size(); i++) {
				arraySentToIntents[i] = groupIds.get(i);
			}
			// showProgress has already run at this point, and currentAlarmType can throw here for
			// an out-of-range type.
			sendAlarm(victimId, arraySentToIntents,
					currentAlarmType());
		} else {
			Toast.makeText(getActivity(), R.string.ad_no_group_selected,
					Toast.LENGTH_LONG).show();
		}
	}

	@UiThread
	protected void onAlarmSent(AlarmModel model) {

		Toast
				.makeText(getActivity(),
						getString(R.string.ad_alarm_sent), Toast.LENGTH_LONG).show();
		TabsFragmentActivity_ tabsFragmentActivity = (TabsFragmentActivity_) getActivity();

		// Pops this tab's stack, switches to the tab titled by title_section1 and pops again; the
		// second call's return value is cast to EventsFragment and given the new alarm.
		tabsFragmentActivity.popToRoot(false);
		tabsFragmentActivity.selectTabByName(getString(R.string.title_section1));
		((EventsFragment) tabsFragmentActivity.popToRoot(false))
				.setPendingAlarm(model);
	}
}
