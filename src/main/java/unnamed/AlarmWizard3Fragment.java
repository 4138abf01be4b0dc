/*
 * Concrete fragment for the third wizard step, where the user picks groups and sends the alarm
 * built by AlarmWizardBaseFragment. It gives the base class's UI-thread and background methods
 * their threading: showErrorDialog, showGroups, hideProgress, showError and onAlarmSent are posted
 * to a Handler, while loadGroups and sendAlarm go to BackgroundExecutor. Because the base methods
 * reach these through normal dispatch, loadGroups runs off the handler's thread and its later
 * showGroups or showErrorDialog call comes back to the handler. onCreate restores arguments and
 * services before the superclass onCreate, and onViewCreated binds views and then calls
 * setupViews.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlarmWizard3Fragment extends AlarmWizardBaseFragment {
	private Handler handler = new Handler();

	private View rootView;

	/**
	 * Requires rootView from onCreateView. The submit listener is attached only when that view
	 * exists. setupViews runs last because it uses groupList and the activity set during onCreate.
	 */
	private void bindViews() {

		container = (RelativeLayout) findViewById(R.id.mainlayout);
		submitButton = ((Button) findViewById(R.id.submit));
		icon = ((ImageView) findViewById(R.id.icon));
		groupList = ((ListView) findViewById(R.id.list_view_groups));
		View submitView = findViewById(R.id.submit);
		if (submitView != null)
			submitView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					onSubmitClicked(view);
				}
			});
		((AppUserSession) userSession).refreshDevice();
		((DialogHelper_) dialogHelper).afterSetContentView();
		((WebserviceConnector_) webserviceConnector).afterSetContentView_();
		setupViews();
	}

	private void restoreArguments() {
		// Each key is read independently; a missing key or a failed cast leaves that field
		// unchanged.
		Bundle args = getArguments();
		if (args == null)
			return;
		if (args.containsKey("location")) {
			try {
				location = args.getString("location");
			} catch (ClassCastException e) {
				Log.e("AlarmWizard3Fragment_",
						"Could not cast argument to the expected type, the field is left to its default value",
						e);
			}

		}
		if (args.containsKey("selectedAlarmVictim")) {
			try {
				victimId = args.getLong("selectedAlarmVictim");
			} catch (ClassCastException e) {
				Log.e("AlarmWizard3Fragment_",
						"Could not cast argument to the expected type, the field is left to its default value",
						e);
			}

		}
		if (args.containsKey("selectedAlarmType")) {
			try {
				alarmType = args.getInt("selectedAlarmType");
			} catch (ClassCastException e) {
				Log.e("AlarmWizard3Fragment_",
						"Could not cast argument to the expected type, the field is left to its default value",
						e);
			}

		}
		return;
	}

	private void initialize(Bundle savedInstanceState) {
		// Order matters: readArguments runs after the instances are set. It overwrites location
		// with the argument or an empty string and also fills latitude and longitude.
		restoreArguments();
		userSession = AppUserSession.getInstance(getActivity());
		dialogHelper = DialogHelper_.getInstance(getActivity());
		webserviceConnector = WebserviceConnector_
				.getInstance_(getActivity());
		readArguments();
	}

	// UI work is posted to the main thread, background work goes to the executor
	@Override
	public void showErrorDialog() {
		// Each wrapped call is queued, so this method returns before the superclass work runs; a
		// RuntimeException inside is logged rather than thrown.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.showErrorDialog();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	@Override
	public void showGroups() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.showGroups();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	@Override
	public void loadGroups() {
		// Runs the network fetch on the executor; the base method's later showGroups or
		// showErrorDialog call goes through the overrides here and is posted back.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.loadGroups();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	@Override
	public void hideProgress() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.hideProgress();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	@Override
	public void showError() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.showError();
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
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
		// A null superclass view falls back to inflating fragment_alarm_wizard_3 without attaching
		// it to the container.
		if (this.rootView == null)
			this.rootView = inflater.inflate(
					R.layout.fragment_alarm_wizard_3, container, false);
		return this.rootView;
	}

	@Override
	public void sendAlarm(final long victimId, final long[] groupsToAlert,
			final AlarmCategory alarmCategory) {
		// The parameters are final so the runnable can capture them; the alarm is sent with the
		// values given at the call.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.sendAlarm(victimId,
							groupsToAlert, alarmCategory);
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
	}

	@Override
	public void onAlarmSent(final AlarmModel alarm) {
		// Posted so the toast and tab changes in the superclass run on the handler's thread, not
		// on the executor thread that received the response.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					AlarmWizard3Fragment.super.onAlarmSent(alarm);
				} catch (RuntimeException e) {
					Log.e("AlarmWizard3Fragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}

			}
		});
	}

	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so arguments and services are ready for the superclass.
		initialize(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

}
