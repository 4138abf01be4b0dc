/*
 * Binds the alarm detail layout to the view fields of AlarmFragmentBase and moves most of the base
 * class's work onto a suitable thread. Each UI-facing override posts the base implementation to a
 * Handler, and each fetch, refresh or submit override hands it to BackgroundExecutor. The
 * lifecycle order is onCreate, which wires the singleton services and calls initData before the
 * base onCreate, then onCreateView, which keeps or inflates the root view, then onViewCreated,
 * which looks up views, attaches click listeners, readies the services and starts loadData. Every
 * wrapper logs a RuntimeException from the base call instead of letting it propagate.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

public final class AlertEventsListFragment extends AlarmFragmentBase {
	/**
	 * Root of the fragment's view tree, set in onCreateView; findView returns null while it is
	 * unset.
	 */
	private View rootView;
	/**
	 * Created with the fragment, so it posts to the Looper of the thread that constructs the
	 * fragment; every UI-facing override runs its base work there.
	 */
	private Handler handler = new Handler();

	/**
	 * Every field is filled through findView, so if rootView is missing they all become null;
	 * listeners are attached only to views that exist, and loadData runs last, after every field
	 * and listener is in place.
	 */
	private void initViews() {
		rejectButton = (Button) findView(R.id.alarm_detail_reject);
		acceptButton = (Button) findView(R.id.alarm_detail_accept);
		dismissButton = (Button) findView(R.id.alarm_detail_dismiss);
		titleView = (TextView) findView(R.id.alarm_detail_title);
		contentLayout = (RelativeLayout) findView(R.id.alarm_detail_content);
		eventList = (ListView) findView(R.id.alarm_detail_list);
		emptyView = (TextView) findView(R.id.alarm_detail_empty);
		moreButton = (Button) findView(R.id.alarm_detail_more);
		retryButton = (Button) findView(R.id.alarm_detail_retry);
		messageView = (TextView) findView(R.id.alarm_detail_message);
		footerLayout = (LinearLayout) findView(R.id.alarm_detail_footer);
		countView = (TextView) findView(R.id.alarm_detail_count);
		searchField = (EditText) findView(R.id.alarm_detail_text);
		View acceptView = findView(R.id.alarm_detail_accept);
		if (acceptView != null)
			acceptView.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							onAcceptClicked(view);
						}
					});
		View rejectView = findView(R.id.alarm_detail_reject);
		if (rejectView != null)
			rejectView.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							onRejectClicked(view);
						}
					});
		View dismissView = findView(R.id.alarm_detail_dismiss);
		if (dismissView != null)
			dismissView.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							onDismissClicked(view);
						}
					});
		// The refresh view has no field of its own and is looked up here only to route its clicks
		// to onRefreshClicked.
		View refreshView = findView(R.id.alarm_detail_refresh);
		if (refreshView != null)
			refreshView.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							onRefreshClicked(view);
						}
					});
		View moreView = findView(R.id.alarm_detail_more);
		if (moreView != null) {
			moreView.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					onMoreClicked(view);
				}
			});
		}
		((ContextEventDispatcher) eventStore).validateContext();
		((WebserviceConnector_) webserviceConnector).afterSetContentView_();
		((DialogHelper_) dialogHelper).afterSetContentView();
		((AppUserSession) userSession).refreshDevice();
		// Runs only after validateContext, afterSetContentView_, afterSetContentView and
		// refreshDevice have been called on the services.
		loadData();
	}

	/**
	 * Uses getActivity as the context for each singleton lookup, which is why it runs from
	 * onCreate, once the fragment is attached; initData is called last so it sees all four service
	 * fields set.
	 */
	private void initServices(Bundle savedInstanceState) {
		eventStore = ContextEventDispatcher.getInstance(getActivity());
		webserviceConnector = WebserviceConnector_.getInstance_(getActivity());
		dialogHelper = DialogHelper_.getInstance(getActivity());
		userSession = AppUserSession.getInstance(getActivity());
		initData();
	}

	@Override
	public void refreshUi() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.refreshUi();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void fetchInBackground() {
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.fetchInBackground();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showProgress() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.showProgress();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void refreshInBackground() {
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.refreshInBackground();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showEmptyState() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.showEmptyState();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showErrorState() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.showErrorState();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showLoading() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.showLoading();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void showContent() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.showContent();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void clearList() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.clearList();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void notifyDataChanged() {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.notifyDataChanged();
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_alarm_detail, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void fetchEvent(final String id) {
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.fetchEvent(id);
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void updateEvents(final List<ActivityItem> events, final boolean more) {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.updateEvents(events, more);
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void updateEvent(final ActivityItem event, final boolean success) {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.updateEvent(event, success);
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void submitAction(final AlarmResponseType type) {
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.submitAction(type);
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	/**
	 * Returns null instead of throwing before onCreateView has set rootView, which is why
	 * initViews checks each view for null before attaching a listener.
	 */
	public View findView(int id) {
		if (rootView == null)
			return null;
		return rootView.findViewById(id);
	}

	@Override
	public void displayEvents(final List<ActivityItem> events) {
		handler.post(new Runnable() {
			public void run() {
				try {
					AlertEventsListFragment.super.displayEvents(events);
					return;
				} catch (RuntimeException e) {
					Log.e("EventsAlertActivitiesFragment_",
							"A runtime exception was thrown while executing code in a runnable",
							e);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
	}
}
