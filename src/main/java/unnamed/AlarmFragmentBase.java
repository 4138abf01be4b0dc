/*
 * Shows one alarm's details and a paged list of its activities, and posts the user's own response
 * or text back. After views are bound, loadData sets up an adapter over the shared items list and
 * the retry and send handlers, then starts loading the first page. Network calls run in
 * @Background methods, which hand results to @UiThread methods that change items and views; page
 * and alarm are read and written by both. Each background call maps an ApiException to the
 * activity's session-expired handling, and any other failure to an error state or a failure toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesInfoPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesTextPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsClosePostResponse;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmActivityInfoListViewElement;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmActivityInfoListViewElement_;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmActivityTextListViewElement;
import nl.zenmebex.lokaalalarmsysteem.controls.AlarmActivityTextListViewElement_;

/**
 * One alarm and its activity feed: who responded how, and what they wrote. The user answers with
 * the response buttons or a typed text, and the alarm can be closed. The feed is paged, newest
 * first.
 */
@EFragment(R.layout.fragment_alarm_detail)
public class AlarmFragmentBase extends BaseFragment {

    /**
     * Shown only while the alarm's status is NEW, as refreshUi decides.
     */
    @ViewById(R.id.alarm_detail_footer)
    protected LinearLayout footerLayout;
    @ViewById(R.id.alarm_detail_accept)
    protected Button acceptButton;
    @ViewById(R.id.alarm_detail_reject)
    protected Button rejectButton;
    @ViewById(R.id.alarm_detail_retry)
    protected Button retryButton;
    @ViewById(R.id.alarm_detail_empty)
    protected TextView emptyView;
    @ViewById(R.id.alarm_detail_title)
    protected TextView titleView;
    @ViewById(R.id.alarm_detail_message)
    protected TextView messageView;
    @ViewById(R.id.alarm_detail_list)
    protected ListView eventList;
    @ViewById(R.id.alarm_detail_content)
    protected RelativeLayout contentLayout;
    @ViewById(R.id.alarm_detail_dismiss)
    protected Button dismissButton;
    /**
     * Text typed here is posted as a text activity when the keyboard's send action fires; see
     * loadData.
     */
    @ViewById(R.id.alarm_detail_text)
    protected EditText searchField;
    @ViewById(R.id.alarm_detail_count)
    protected TextView countView;
    @ViewById(R.id.alarm_detail_more)
    protected Button moreButton;

    @Bean
    protected StringEventDispatcher eventStore;

    /**
     * Must be set through setAlarm before the views load, since refreshUi and every request read
     * it; each successful page load or close replaces it with the server's copy.
     */
    private AlarmModel alarm;
    private List<ActivityItem> items;
    /**
     * The next page to request, starting at 1; it grows by one after each successful load.
     */
    private int page;
    private BaseAdapter adapter;

    public void setAlarm(AlarmModel alarm) {
        this.alarm = alarm;
    }

    /**
     * Runs after injection and before the views exist, so items is ready for the adapter built in
     * loadData.
     */
    @AfterInject
    protected void initData() {
        items = new ArrayList<ActivityItem>();
        page = 1;
    }

    /**
     * The adapter is set before refreshUi, which reads items.size(), and the loading text is shown
     * before the first fetch starts in the background.
     */
    @AfterViews
    protected void loadData() {
        ((TabsFragmentActivity_) getActivity()).setSectionTitle(getString(R.string.section_events));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ActivityItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions serve as ids, so an item's id changes when another is inserted at the
                // top.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is built for each call; convertView is not reused.
                return activityRow(getItem(position));
            }
        };
        eventList.setAdapter(adapter);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshClicked(view);
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Trimmed, so text made only of spaces is not posted.
                String text = searchField.getText().toString().trim();
                // Only the send action with non-empty text posts; the field is cleared and the
                // buttons disabled before the background post starts. Returning true consumes
                // every editor action, including ones that post nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND && text.length() > 0) {
                    searchField.setText("");
                    showProgress();
                    fetchEvent(text);
                }
                return true;
            }
        });
        refreshUi();
        showLoading();
        fetchInBackground();
    }

    private View activityRow(ActivityItem item) {
        UserModel creator = item.getCreator();
        // Null when the creator has no picture; otherwise the row gets the picture's full path.
        String photo = creator.getPicture() == null ? null : creator.getPicture().getFullPath();
        // TEXT items show their written content; every other item shows a response label.
        if (item.getDiscriminator() == MessageType.TEXT) {
            AlarmActivityTextListViewElement row = AlarmActivityTextListViewElement_.create(getActivity());
            row.bind(creator.getName(), item.getContent(), item.getCreatedAt(), photo);
            return row;
        }
        AlarmActivityInfoListViewElement row = AlarmActivityInfoListViewElement_.create(getActivity());
        // The label is chosen by the response type's ordinal, so alarm_response_types must list
        // labels in the enum's order; the type with ordinal 1 shows the array's second entry.
        row.bind(creator.getName(), getResources().getStringArray(R.array.alarm_response_types)[item.getType().ordinal()],
                item.getCreatedAt(), photo);
        return row;
    }

    /**
     * Each response button disables all three buttons, then posts in the background; showContent
     * inside updateEvent enables them again.
     */
    @Click(R.id.alarm_detail_accept)
    protected void onAcceptClicked(View view) {
        showProgress();
        submitAction(AlarmResponseType.ON_MY_WAY);
    }

    @Click(R.id.alarm_detail_reject)
    protected void onRejectClicked(View view) {
        showProgress();
        submitAction(AlarmResponseType.NOT_ON_LOCATION);
    }

    /**
     * CLOSE_ALARM goes to the close request rather than being posted as an activity; see
     * submitAction.
     */
    @Click(R.id.alarm_detail_dismiss)
    protected void onDismissClicked(View view) {
        showProgress();
        submitAction(AlarmResponseType.CLOSE_ALARM);
    }

    /**
     * Also wired to the retry button; shows the loading text and reloads from page 1.
     */
    @Click(R.id.alarm_detail_refresh)
    protected void onRefreshClicked(View view) {
        showLoading();
        refreshInBackground();
    }

    /**
     * Requests the page after the last one loaded and appends it.
     */
    @Click(R.id.alarm_detail_more)
    protected void onMoreClicked(View view) {
        fetchInBackground();
    }

    /**
     * Loads the next page of the feed.
     */
    @Background
    protected void fetchInBackground() {
        try {
            // An invalid or missing response shows the error state and leaves page unchanged, so a
            // retry asks for the same page.
            AlarmsActivitiesGetResponse response = webserviceConnector.getAlarmActivities(userSession.getToken(), alarm.getId(), page);
            if (response == null || !response.isValidResponse()) {
                showErrorState();
                return;
            }
            List<ActivityItem> loaded = ActivityItem.fromResponse(response);
            // The response also carries the alarm, so its details are replaced on each page load
            // and shown by refreshUi after the list update.
            alarm = new AlarmModel(response.getData().getAlarm());
            // Incremented before the check, so page 2 here means page 1 was just loaded and the
            // list is replaced; later pages are appended, and the more button stays only while a
            // page returned items.
            page++;
            if (page == 2) {
                displayEvents(loaded);
            } else {
                updateEvents(loaded, !loaded.isEmpty());
            }
        } catch (ApiException e) {
            ((TabsFragmentActivity_) getActivity()).onSessionExpired();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorState();
        }
    }

    /**
     * Loads the feed again from its first page.
     */
    @Background
    protected void refreshInBackground() {
        // Resetting page to 1 makes the fetch that follows replace the list rather than append to
        // it.
        page = 1;
        fetchInBackground();
    }

    /**
     * Posts a typed text on the alarm.
     */
    @Background
    protected void fetchEvent(String text) {
        try {
            // Posts to the alarm currently held; on success the server's copy of the new text
            // activity is put on top of the list.
            AlarmsActivitiesTextPostResponse response = webserviceConnector.postAlarmActivityText(userSession.getToken(), alarm.getId(), text);
            boolean success = response != null && response.isValidResponse();
            // With a failed response, null and false reach updateEvent, which shows the failure
            // toast.
            updateEvent(success ? new ActivityItem(response.getData().getTextActivity()) : null, success);
        } catch (ApiException e) {
            ((TabsFragmentActivity_) getActivity()).onSessionExpired();
        } catch (Exception e) {
            e.printStackTrace();
            updateEvent(null, false);
        }
    }

    /**
     * Posts the user's response; closing the alarm closes it on the server.
     */
    @Background
    protected void submitAction(AlarmResponseType type) {
        try {
            // Closing uses its own request and, on success, replaces alarm with the returned one,
            // which refreshUi then shows through updateEvent; no activity is added to the list.
            if (type == AlarmResponseType.CLOSE_ALARM) {
                AlarmsClosePostResponse response = webserviceConnector.postAlarmClose(userSession.getToken(), alarm.getId());
                boolean success = response != null && response.isValidResponse();
                if (success) {
                    alarm = new AlarmModel(response.getData().getAlarm());
                }
                updateEvent(null, success);
                return;
            }
            // Every other type is posted as an info activity; on success the new item goes on top.
            AlarmsActivitiesInfoPostResponse response = webserviceConnector.postAlarmActivityInfo(userSession.getToken(), alarm.getId(), type);
            boolean success = response != null && response.isValidResponse();
            updateEvent(success ? new ActivityItem(response.getData().getInfoActivity()) : null, success);
        } catch (ApiException e) {
            ((TabsFragmentActivity_) getActivity()).onSessionExpired();
        } catch (Exception e) {
            e.printStackTrace();
            updateEvent(null, false);
        }
    }

    /**
     * Shows the alarm itself: its category, where, who needs help, and whether it is still open.
     */
    @UiThread
    protected void refreshUi() {
        // Category label chosen by the type's ordinal, so alarm_categories must follow the enum's
        // order.
        titleView.setText(getResources().getStringArray(R.array.alarm_categories)[alarm.getType().ordinal()]);
        // The format string receives victim name, location and creator name, in that argument
        // order.
        messageView.setText(getString(R.string.alarm_detail_message, alarm.getVictim().getName(), alarm.getLocation(),
                alarm.getCreator().getName()));
        footerLayout.setVisibility(alarm.getStatus() == AlarmStatus.NEW ? View.VISIBLE : View.GONE);
        // Counts the items loaded so far, not every activity of the alarm.
        countView.setText(getString(R.string.alarm_detail_count, items.size()));
    }

    /**
     * While a response is posted, the buttons can't be pressed again.
     */
    @UiThread
    protected void showProgress() {
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
        dismissButton.setEnabled(false);
    }

    @UiThread
    protected void showEmptyState() {
        showState(R.string.alarm_detail_empty, false);
    }

    @UiThread
    protected void showErrorState() {
        showState(R.string.alarm_detail_error, true);
    }

    @UiThread
    protected void showLoading() {
        showState(R.string.alarm_detail_loading, false);
    }

    @UiThread
    protected void showContent() {
        // 0 means no text: the message view is hidden and the list shown.
        showState(0, false);
    }

    /**
     * Shows the feed, or a text in its place (none when 0); after a failed load, the retry button.
     */
    private void showState(int text, boolean failed) {
        // getString is skipped for 0, which is not a string resource.
        emptyView.setText(text == 0 ? "" : getString(text));
        emptyView.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        // On failure the list is hidden and the retry button shown; in every state the three
        // response buttons are enabled again, ending any showProgress.
        retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        eventList.setVisibility(failed ? View.GONE : View.VISIBLE);
        acceptButton.setEnabled(true);
        rejectButton.setEnabled(true);
        dismissButton.setEnabled(true);
    }

    @UiThread
    protected void clearList() {
        items.clear();
        notifyDataChanged();
    }

    @UiThread
    protected void notifyDataChanged() {
        // Also reruns refreshUi, so the count and alarm details follow every list change.
        adapter.notifyDataSetChanged();
        refreshUi();
    }

    /**
     * Adds a further page; the more button stays while pages keep coming.
     */
    @UiThread
    protected void updateEvents(List<ActivityItem> events, boolean more) {
        // Appends in server order; more is true whenever this page had any item, so a final press
        // may return an empty page, which hides the button.
        items.addAll(events);
        moreButton.setVisibility(more ? View.VISIBLE : View.GONE);
        notifyDataChanged();
        // Decided after the update: an empty list shows the empty text, otherwise the list is
        // shown.
        if (items.isEmpty()) {
            showEmptyState();
        } else {
            showContent();
        }
    }

    /**
     * Puts the user's own new activity on top; a failed post says so.
     */
    @UiThread
    protected void updateEvent(ActivityItem event, boolean success) {
        // Runs first on success and failure alike, so the buttons are enabled again either way.
        showContent();
        if (!success) {
            Toast.makeText(getActivity(), R.string.alarm_detail_post_error, Toast.LENGTH_LONG).show();
        } else if (event != null) {
            // Index 0 puts the new item at the top; a close passes a null event and adds nothing.
            items.add(0, event);
        }
        notifyDataChanged();
    }

    /**
     * Replaces the feed with its first page.
     */
    @UiThread
    protected void displayEvents(List<ActivityItem> events) {
        // Clearing first makes a first-page load replace the items instead of appending to them.
        items.clear();
        updateEvents(events, !events.isEmpty());
    }
}
