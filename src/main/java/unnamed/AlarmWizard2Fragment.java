/*
 * Fragment for the second wizard step that wires the inherited options screen to its views and
 * services. onCreate first reads the selectedAlarmType argument, fetches the dialog helper,
 * webservice connector and user session instances, and calls initActivity, all before the
 * superclass onCreate runs. onCreateView keeps the superclass view or inflates
 * fragment_alarm_wizard2. onViewCreated then binds the checkboxes, button and title through
 * findViewById, runs the services' after-view hooks and calls onViewsReady. showErrorDialog is
 * deferred through a Handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlarmWizard2Fragment extends AlarmWizard2OptionsFragment {

	private Handler handler = new Handler();
	private View rootView;

	/**
	 * Binds the views, so it must run after onCreateView has set rootView; before that every
	 * lookup returns null. onViewsReady comes last so that it sees the bound fields.
	 */
	private void getAlarmType() {

		currentAddressBox = ((CheckBox) findViewById(R.id.currentaddress));
		groupsBox = ((CheckBox) findViewById(R.id.groups));
		billingButton = ((Button) findViewById(R.id.btnPriorityUpgrade));
		titleText = ((TextView) findViewById(R.id.title));
		peopleBox = ((CheckBox) findViewById(R.id.people));
		((DialogHelper_) dialogHelper).afterSetContentView();
		((WebserviceConnector_) webserviceConnector).afterSetContentView_();
		((AppUserSession) userSession).refreshDevice();
		onViewsReady();
	}

	private void queryPurchases() {

		// A missing bundle, a missing key or a failed cast leaves alarmType at its current value.
		Bundle purchaseFounded = getArguments();
		if (purchaseFounded != null
				&& purchaseFounded.containsKey("selectedAlarmType")) {
			try {
				alarmType = purchaseFounded.getInt("selectedAlarmType");
				return;
			} catch (ClassCastException e) {
				Log.e("AlarmWizard2Fragment_",
						"Could not cast argument to the expected type, the field is left to its default value",
						e);
			}
		}
	}

	private void initialize(Bundle savedInstanceState) {
		queryPurchases();
		dialogHelper = DialogHelper_.getInstance(getActivity());
		this.webserviceConnector = WebserviceConnector_
				.getInstance_(this.getActivity());
		this.userSession = AppUserSession.getInstance(this.getActivity());
		initActivity();
	}

	// Runs the inherited handler on the UI thread
	@Override
	public void showErrorDialog() {
		// The superclass call runs later on the handler's looper, so a RuntimeException from it
		// cannot reach this caller and is logged instead.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard2Fragment.super.showErrorDialog();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard2Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		if (this.rootView == null)
			this.rootView = inflater.inflate(
					R.layout.fragment_alarm_wizard2, container, false);
		return this.rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getAlarmType();
	}

	public View findViewById(int id) {
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

}
