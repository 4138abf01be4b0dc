/*
 * Shows a paged list of events (alarms, invitations, messages and group departures) with a banner
 * above it, and opens a detail fragment for a tapped row. loadEvents runs off the UI thread and
 * fetches the page held in page. It hands the rows to setEvents for page 1 or to appendEvents
 * after that, and both redraw the banner through bindViews. onScroll starts the next load as the
 * list nears its end, and the loading flag keeps two fetches from running at once. A long press
 * asks for confirmation, hides the event on the server, then removes it from the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ItemLongClick;
import com.googlecode.androidannotations.annotations.Touch;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsHidePostResponse;

@EFragment(R.layout.fragment_events)
public class EventsFragment extends BaseFragment implements AbsListView.OnScrollListener {

	@ViewById(R.id.eventsList)
	protected ListView eventsList;
	
	@ViewById(R.id.bannerWebView)
	protected WebView bannerWebView;
	
	@ViewById(R.id.bannerImage)
	protected ImageView bannerImage;
	
	@Bean
	protected StringEventDispatcher headerHelper;
	
	/**
	 * Replaced by the response's banner on every successful load and null before the first one,
	 * which is why bindViews and onBannerTouch check it.
	 */
	protected PictureModel banner;
	
	private TabsFragmentActivity activity;
	/**
	 * Next page to request, starting at 1. It rises only after a successful load, and the value 1
	 * means the list is rebuilt rather than appended to.
	 */
	private int page = 1;
	private EventsAdapter adapter;
	/**
	 * Takes effect only if set before the views are set up: setupViews then opens this alarm
	 * instead of loading the list and clears it, so it opens once.
	 */
	private AlarmModel pendingAlarm;
	
	/**
	 * How many rows from the end of the list the visible window may be before onScroll asks for
	 * the next page.
	 */
	private int prefetchThreshold = 5;
	/**
	 * Largest item count onScroll has armed on. A new page is requested at most once per growth of
	 * the list, because scrollReady is re-armed only when the count passes this value.
	 */
	private int maxScrollPosition = 0;
	private boolean scrollReady = true;
	
	/**
	 * Checked and set in one step, so of two loads started at nearly the same moment only one runs.
	 */
	private final AtomicBoolean loading = new AtomicBoolean(false); // prevents overlapping page loads
	
	/**
	 * setupViews reads this, so call it before the fragment's views are created.
	 */
	public void setPendingAlarm(AlarmModel alarm) {
		this.pendingAlarm = alarm;
	}

	@ItemClick(R.id.eventsList)
	protected void onEventClick(EventModel event) {
		
		Log.e("ROW TAPPED", "ROW TAPPED");
		
		// Each handled type opens its own detail fragment with the part of the event it needs; a
		// type with no case here does nothing on tap.
		switch (event.getType()) {
			case ALARM: {
				
				Log.e("ALARM", "ALARM");
				openAlarmFragment(event.getAlarm());
				break;
				
			}
			case INVITATION: {
				
				Log.e("INVITATION", "INVITATION");
				openInvitationFragment(event.getInvitation());
				break;
				
			}
			case MESSAGE: {
				
				Log.e("MESSAGE", "MESSAGE");
				openMessageFragment(event.getMessage());
				break;
				
			}
			case PARTICIPANT_LEFT_GROUP: {
				
				Log.e("PARTICIPANT_LEFT_GROUP", "PARTICIPANT_LEFT_GROUP");
				openLeaveFragment(event.getGroup(), event.getCreator());
				break;
				
			}
		}
		
	}
	
	/**
	 * Only ACTION_UP with a non-empty banner URL opens a browser. It always returns true, so the
	 * web view never gets the touch itself. Before the first load there is no banner to open.
	 */
	@Touch(R.id.bannerWebView)
	protected boolean onBannerTouch(MotionEvent event, View view) {
		
		if (banner != null && !TextUtils.isEmpty(banner.getUrl()) && event.getAction() == MotionEvent.ACTION_UP) {
			
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
				
		}
		
		return true;
	}
	
	
	/**
	 * Loads the banner picture into bannerImage and, once it arrives, sizes the web view to the
	 * same box and loads the same URL into it. With no banner nothing is drawn.
	 */
	private void bindViews() {
		
		
		if (banner != null) {
			
			final String url = banner.getFullPath();
			Callback listener = new Callback() {
				
				@Override
				public void onSuccess() {
					// scale the banner height to the image view's width, keeping the aspect ratio
					float h = bannerImage.getDrawable().getIntrinsicHeight() * bannerImage.getWidth() / bannerImage.getDrawable().getIntrinsicWidth();
					float w = bannerImage.getWidth();
					
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
					p.width = (int) w;
					p.height = (int) h;
					
					// The image's own layout params instance is given to the web view, so both
					// views share that width and height.
					bannerWebView.setLayoutParams(p);
					
					// Initial scale is a percentage of the view width over 728: a 364 px wide view
					// gives 364 / 728 * 100 = 50.
					Double scale = (Double.valueOf(w) / 728) * 100;
					bannerWebView.setInitialScale(scale.intValue());
					bannerWebView.loadUrl(url);
					
					
				}
				
				@Override
				public void onError() {
					
				}
			};
			
			// Picasso loads asynchronously. The callback runs only after the image is in
			// bannerImage, so its drawable and measured width are available there. On error the
			// web view is left unchanged.
			Picasso.with(getActivity()).load(url).into(bannerImage, listener);
			
		}
	}	
	
	@AfterInject
	protected void initActivity() {
		// The cast means this fragment must be hosted by TabsFragmentActivity_.
		activity = (TabsFragmentActivity_) getActivity();
	}
	
	/**
	 * Resets paging and scroll state every time the views are created, so coming back to this
	 * fragment starts again at page 1 with a fresh list.
	 */
	@AfterViews
	protected void setupViews() {
		
		maxScrollPosition = 0;
		page = 1;
		scrollReady = true;
		loading.set(false);
		
		activity.setSectionTitle(getString(R.string.section_events));
		// Clears the header actions that detail fragments such as MessageDetailFragment install,
		// like the back button.
		activity.setItemClickListener(0, null);
		activity.setItemLongClickListener(0, null);
		activity.setItemClickListenerByTag(null, null);
		
		if (pendingAlarm != null) {
			openAlarmFragment(pendingAlarm);
			pendingAlarm = null;
		} else {
			loadEvents();
		}
		
	}

	/**
	 * Runs on a background thread. Every UI change it causes goes through the methods below that
	 * are marked to run on the UI thread.
	 */
	@Background
	protected void loadEvents() {
		
		// A call made while another load is running returns at once; it is dropped, not queued.
		if (loading.compareAndSet(false, true)) {
			
			Log.e("ddd", maxScrollPosition + " || " + page);
			
			EventsGetResponse response = null;
			
			try {
			
				// page is read at this moment, so a reset by onRefresh before this point decides
				// which page is fetched.
				response = webserviceConnector.getEventsPage(userSession.getToken(), page);
				
			} catch (ApiException e) {
				
				// An API error is treated as an expired session and handed to the activity.
				activity.onSessionExpired();
				return;
				
			} catch (Exception e) {
				// Any other failure leaves response null, which leads to showLoadError below.
				e.printStackTrace();
			}
		
			
			if (response != null && response.isValidResponse()) {
				
				showLoading();
				banner = new PictureModel(response.getData().getBanner());
				List<EventModel> events = EventModel.fromResponse(response);	
				
				if (page == 1) {
					
					setEvents(events);
					
				} else {
					
					appendEvents(events);
					
				}
				
				// Advanced only on success, so a page that failed is requested again by the next
				// load.
				page++;
				
				
			} else {
			
				showLoadError();
				
			}
			
			loading.set(false);
			
		}
	}
	
	@Override
	public void onRefresh() {
		
		// Resetting to page 1 makes the next load rebuild the list instead of appending; the scroll
		// count starts again with it, so the shorter list still arms the next page.
		this.page = 1;
		this.maxScrollPosition = 0;
		super.onRefresh();
		loadEvents();
		
	}
	
	@UiThread
	protected void showLoading() {
		headerHelper.notifyListener(null);
	}
	
	@UiThread
	protected void showHideError() {
		dialogHelper.showMessage(getActivity(), getString(R.string.common_loading_error_title), "We had a problem with hide this event");
	}
	
	@UiThread
	protected void showLoadError() {
		dialogHelper.showMessage(getActivity(), getString(R.string.common_loading_error_title), "We had a problem with loading events");
	}
	
	/**
	 * Needs the adapter created by setEvents. Paging guarantees this, because page 1 always goes
	 * through setEvents first.
	 */
	@UiThread
	protected void appendEvents(List<EventModel> events) {
		
		adapter.addEvents(events);
		adapter.notifyDataSetChanged();
		bindViews();
		
	}
	
	@UiThread
	protected void setEvents(List<EventModel> events) {
		// A new adapter each time, so rows from earlier pages are discarded. Registering the
		// scroll listener here is what starts paging.
		adapter = new EventsAdapter(getActivity(), events);
		eventsList.setAdapter(adapter);
		eventsList.setOnScrollListener(this);
		bindViews();
	}
	
	@ItemLongClick(R.id.eventsList)
	protected void onEventLongClick(EventModel event) {
		
		// An alarm still in NEW status cannot be hidden, so the user only gets an info dialog.
		// Every other event, alarm or not, goes to the hide confirmation.
		if (event.getAlarm() != null) {
			
			if (event.getAlarm().getStatus() == AlarmStatus.NEW) {
				
				showInfoDialog();
				
			} else {
				
				confirmHideEvent(event);
				
			}
			
		} else {
			
			confirmHideEvent(event);
			
		}
		
	}
	
	private void showInfoDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.common_info_title);
		builder.setMessage(R.string.events_hide_force_info_message);
		builder.setNegativeButton(R.string.common_ok, null);
		builder.create().show();
		
	}

	private void confirmHideEvent(final EventModel event) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.common_info_title);
		builder.setMessage(R.string.events_hide_message);
		builder.setNegativeButton(R.string.events_hide_cancel, null);
		// The positive button starts the background hide; the cancel button just closes the
		// dialog.
		builder.setPositiveButton(R.string.events_hide_confm, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				hideEvent(event);
				
			}
		});
		
		builder.create().show();
		
	}
	
	/**
	 * The row is removed locally only after the server accepts the hide; any failure shows an
	 * error dialog and leaves the list as it is.
	 */
	@Background
	protected void hideEvent(EventModel event) {
		
		EventsHidePostResponse response = null;
		
		try {
		
			response = webserviceConnector.postHideEvent(userSession.getToken(), event.getId());
			
		} catch (ApiException e) {
			
			activity.onSessionExpired();
			return;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
		if (response != null && response.isValidResponse()) {
			removeEvent(event);
		} else {
			showHideError();
		}
	}
	
	@UiThread
	protected void removeEvent(EventModel event) {
		
		// The adapter reports whether it held the event, and the list is redrawn only when a row
		// was actually removed.
		if (adapter.removeEvent(event)) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Passes the message through the argument bundle under the keys that MessageDetailFragment
	 * reads as fragment arguments.
	 */
	private void openMessageFragment(MessageModel message) {
		
		MessageDetailFragment frg = new EventsMessageFragment();
		
		// add extras to fragment
		Bundle extras = new Bundle();
		frg.setArguments(extras);
		
		extras.putString("messageTitleExtra", message.getTitle());
		extras.putString("messageContentExtra", message.getContent());
		extras.putString("messageFooterExtra", getString(R.string.message_details_footer));
		extras.putLong("messageIdExtra", message.getId());
		// The sender line is built from the signed-in user's name, not from message.getCreator().
		extras.putString("messageCreatorNameExtra", getString(R.string.messages_from_you, userSession.getUserName()));
		
		// The photo key is left out when the creator has no picture, so the detail screen falls
		// back to its placeholder icon.
		if (message.getCreator().getPicture() != null) {
			extras.putString("messageCreatorPhotoPathExtra", message.getCreator().getPicture().getFullPath());
		}
		
		activity.showFragment(getString(R.string.section_events), frg, true, true);
		
	}
	
	private void openInvitationFragment(InvitationModel invitation) {
		
		InvitationDetailFragment frg = new InvitationFragment();
		
		Bundle extras = new Bundle();
		frg.setArguments(extras);
		
		// Admin invitations use a different text template; all four values are filled into the
		// chosen string.
		extras.putString("invitationContentExtra", getString(
				invitation.getType() == MemberRole.ADMIN ? R.string.your_invitation_content_admin : R.string.your_invitation_content,
				invitation.getRecipientEmail(),
				invitation.getGroup().getName(),
				invitation.getCreator().getName()));
		extras.putString("invitationCreatorNameExtra", invitation.getCreator().getName());
		if (invitation.getCreator().getPicture() != null) {
			extras.putString("invitationCreatorPhotoPathExtra", invitation.getCreator().getPicture().getFullPath());
		}
		extras.putLong("invitationIdExtra", invitation.getId());
		// The status travels as its enum ordinal, so the reader must map it back using the same
		// enum order.
		extras.putInt("invitationStateExtra", invitation.getStatus().ordinal());
		
		activity.showFragment(getString(R.string.section_events), frg, true, true);
		
	}
	
	private void openLeaveFragment(GroupModel group, UserModel creator) {
		
		EventFragmentBase frg = new LeaveFragment();
		
		Bundle extras = new Bundle();
		frg.setArguments(extras);
		
		extras.putString("leaveContentExtra", getString(R.string.participant_left_group_content,
				userSession.getUserName(),
				creator.getName(),
				group.getName()));
		extras.putString("leaveCreatorNameExtra", creator.getName());
		if (creator.getPicture() != null) {
			extras.putString("leaveCreatorPhotoPathExtra", creator.getPicture().getFullPath());
		}
		
		activity.showFragment(getString(R.string.section_events), frg, true, true);
		
	}
		
	/**
	 * The alarm is handed over through setAlarm rather than through arguments.
	 */
	private void openAlarmFragment(AlarmModel model) {
		
		AlarmFragmentBase frg = new AlertEventsListFragment();
		frg.setAlarm(model);
		
		// open alarm details
		activity = (TabsFragmentActivity_) getActivity();
		activity.showFragment(activity.getString(R.string.section_events), frg, true, true);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// Trace: page 1 gives 20 rows, so total 20 > 0 arms loading and sets the maximum to 20.
		// With 8 rows visible, a load starts once firstVisibleItem >= 20 - 8 - 5 = 7. Later
		// scrolls at 20 rows load nothing until appended rows push the total past 20.
		if (scrollReady && totalItemCount > maxScrollPosition) {
			
			scrollReady = false;
			maxScrollPosition = totalItemCount;
			
		}
		
		// load the next page once the list is scrolled close to its end
		if (!scrollReady && totalItemCount - visibleItemCount <= firstVisibleItem + prefetchThreshold) {
			
			loadEvents();
			scrollReady = true;
			
		}
		
	}

	/**
	 * Scroll state is not used; paging depends only on onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	
}
