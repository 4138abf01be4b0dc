/*
 * Robolectric tests drive the events tab against a test server and check both the screens and the
 * server state they leave behind. Each test sets up accounts, messages, alarms, invitations or
 * group departures through TestServer or the connector, then logs in through App and opens the
 * events list. The helpers follow one pattern: select the tab, wait until the fragment is shown,
 * wait for the expected row count, then read views by row. Outages are simulated with
 * App.serverDown inside try blocks whose finally calls App.serverUp, so later steps see a working
 * server.
 */
package unnamed;

import static nl.zenmebex.lokaalalarmsysteem.testing.App.click;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.rows;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.shown;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.testing.App;
import nl.zenmebex.lokaalalarmsysteem.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Connector built from the Robolectric application. The tests call it directly, without the
     * UI, to set up server state and to read it back afterwards.
     */
    private static final WebserviceConnector_ connector() {
        return WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs the given address in with the shared test password and returns the part that holds the
     * token and the user. Each call authorizes again instead of reusing an earlier session.
     */
    private static TokensPostResponse.TokensPartDataPart session(String email) {
        return connector().authorizeUser(email, App.PASSWORD).getData();
    }

    /**
     * Passes count to rows as the number of list rows to wait for, so a caller must know how many
     * events the server will return for that account.
     */
    private static EventsMainFragment openEvents(TabsFragmentActivity_ tabs, int count) {
        App.selectTab(tabs, R.string.tab_events);
        EventsMainFragment events = shown(tabs, EventsMainFragment.class);
        rows(events.eventsList, count);
        return events;
    }

    /**
     * getChildAt indexes only the child views currently laid out, so row must be on screen.
     */
    private static String label(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.events_list_element_type)).getText().toString();
    }

    /**
     * Reads the most recent dialog Robolectric recorded; callers first wait until one exists,
     * because the lookup is dereferenced without a check.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Eleven messages are one more than the first page holds: the badge reads 11, the list first
     * shows 10 rows, and scrolling to the end brings in the eleventh.
     */
    @Test
    public void theFeedPagesShowsTheBannerAndClearsTheBadge() throws Exception {
        String me = App.register("Anouk");
        String friend = App.register("Bas");
        for (int i = 1; i <= 11; i++) {
            TestServer.get().sendMessage(friend, "Message " + i, "Text " + i, me);
        }
        TabsFragmentActivity_ tabs = App.logIn(me);
        // The badge sits on the third tab view of the TabHost widget (child index 2), and the test
        // keeps the reference to check later that it disappears.
        TextView badge = (TextView) ((TabHost) tabs.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_badge);
        assertEquals("11", badge.getText().toString());
        assertTrue(badge.isShown());

        // With the server down, opening events raises an error dialog, and a tap on the banner
        // must start no activity because no page has loaded yet.
        App.serverDown();
        try {
            App.selectTab(tabs, R.string.tab_events);
            EventsMainFragment failed = shown(tabs, EventsMainFragment.class);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // obtain(downTime 0, eventTime 0, ACTION_UP, x 1, y 1, metaState 0) builds a lone
            // release at (1,1), which the web view handles as a tap.
            failed.bannerWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertNull("no banner before the first page", shadowOf(tabs).getNextStartedActivity());
        } finally {
            App.serverUp();
        }
        // The test switches to another tab first, so selecting the events tab in openEvents is a
        // real change of tab.
        App.selectTab(tabs, R.string.tab_alarm);
        // Ten rows for eleven messages: only the first page is loaded at this point.
        EventsMainFragment events = openEvents(tabs, 10);
        assertFalse(badge.isShown());
        // The message type label is in row 0, and row 0's text must be a timestamp made of a
        // two-digit hour and minute, a two-digit day and month, and a four-digit year.
        assertEquals("Message", label(events.eventsList, 0));
        assertTrue(((TextView) events.eventsList.getChildAt(0).findViewById(R.id.events_list_element_text)).getText().toString()
                .matches("\\d\\d:\\d\\d \\d\\d-\\d\\d-\\d{4}"));
        // Selecting row 9, the last row of the first page, makes the list fetch the next page, so
        // the row count grows to 11.
        events.eventsList.setSelection(9);
        rows(events.eventsList, 11);

        // The banner image arrives asynchronously; the tap waits for it so that it opens a link
        // instead of being ignored as in the failed case above.
        waitFor(() -> events.bannerImage.getDrawable() != null);
        events.bannerWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent browser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The banner opens the test server's base URL, with a trailing slash, in a VIEW intent.
        assertEquals(TestServer.get().baseUrl() + "/", browser.getDataString());
    }

    /**
     * An alarm with eleven text updates exercises paging in the detail list, then accepting,
     * replying, refreshing and dismissing.
     */
    @Test
    public void anAlarmShowsItsActivityAndTakesResponses() throws Exception {
        String me = App.register("Cor");
        String victim = App.register("Dewi");
        long group = App.group(victim, "Court", me);
        TokensPostResponse.TokensPartDataPart other = session(victim);
        // The arguments to sentAlarm are the token, the place text, latitude and longitude as
        // strings, the sender id, the group ids and the category.
        long alarm = connector().sentAlarm(other.getToken(), "Court 3", "52.0", "5.0", other.getUser().getId(),
                new long[] {group}, AlarmCategory.ACCIDENT).getData().getAlarm().getId();
        for (int i = 1; i <= 11; i++) {
            connector().postAlarmActivityText(other.getToken(), alarm, "Update " + i);
        }
        TabsFragmentActivity_ tabs = App.logIn(me);
        // The account is expected to have two event rows, with the alarm's row on top.
        EventsMainFragment events = openEvents(tabs, 2);
        assertEquals("Accident", label(events.eventsList, 0));
        shadowOf(events.eventsList).performItemClick(0);

        AlertEventsListFragment detail = shown(tabs, AlertEventsListFragment.class);
        // The detail list shows the newest update first and ten per page, so "Update 11" is row 0
        // and "Update 1" is not yet loaded.
        rows(detail.eventList, 10);
        assertEquals("Accident", detail.titleView.getText().toString());
        assertEquals("Dewi needs help at Court 3. Alarm raised by Dewi.", detail.messageView.getText().toString());
        assertEquals("Update 11", ((TextView) detail.eventList.getChildAt(0).findViewById(R.id.alarm_activity_text_item_subtitle)).getText().toString());
        // "More" loads the one remaining update, which makes 11 rows.
        click(tabs, R.id.alarm_detail_more);
        rows(detail.eventList, 11);

        // Accepting adds an info item reading "On my way" at the top, which makes 12 rows. A text
        // sent with the keyboard's send action adds a text item, which makes 13.
        click(tabs, R.id.alarm_detail_accept);
        rows(detail.eventList, 12);
        assertEquals("On my way", ((TextView) detail.eventList.getChildAt(0).findViewById(R.id.alarm_activity_info_item_subtitle)).getText().toString());
        detail.searchField.setText("Almost there");
        detail.searchField.onEditorAction(EditorInfo.IME_ACTION_SEND);
        rows(detail.eventList, 13);
        assertEquals("Almost there", ((TextView) detail.eventList.getChildAt(0).findViewById(R.id.alarm_activity_text_item_subtitle)).getText().toString());

        // Refresh reloads only the first page, so the list drops back to 10 rows even though the
        // alarm now has 13 entries.
        click(tabs, R.id.alarm_detail_refresh);
        rows(detail.eventList, 10);
        click(tabs, R.id.alarm_detail_dismiss);
        // Dismissing hides the footer with the action buttons and closes the alarm on the server.
        waitFor(() -> !detail.footerLayout.isShown());
        assertEquals("CLOSED", connector().getAlarm(other.getToken(), alarm).getData().getAlarm().getStatus());
    }

    /**
     * An alarm in a group with no other members has no activity, so the detail shows the empty
     * text; a failed reload swaps in the error text and a retry button.
     */
    @Test
    public void anAlarmWithoutActivityOrThatFailsToLoadSaysSo() throws Exception {
        String me = App.register("Eef");
        long group = App.group(me, "Alone");
        TokensPostResponse.TokensPartDataPart mine = session(me);
        connector().sentAlarm(mine.getToken(), "Home", "52.0", "5.0", mine.getUser().getId(), new long[] {group}, AlarmCategory.DANGER);
        TabsFragmentActivity_ tabs = App.logIn(me);
        shadowOf(openEvents(tabs, 1).eventsList).performItemClick(0);
        AlertEventsListFragment detail = shown(tabs, AlertEventsListFragment.class);
        // waitFor polls until the condition holds, because the activity list loads asynchronously
        // after the fragment is shown.
        waitFor(() -> "Nobody has responded yet.".contentEquals(detail.emptyView.getText()));

        App.serverDown();
        try {
            click(tabs, R.id.alarm_detail_refresh);
            waitFor(() -> detail.retryButton.isShown());
            assertEquals("The responses could not be loaded.", detail.emptyView.getText().toString());
        } finally {
            App.serverUp();
        }
        // Retry is pressed after the server is back, so the empty text returns instead of the
        // error.
        click(tabs, R.id.alarm_detail_retry);
        waitFor(() -> "Nobody has responded yet.".contentEquals(detail.emptyView.getText()));
    }

    /**
     * A message detail shows its title, text, recipient, footer and photo, and the bottom-left
     * button returns to the events list.
     */
    @Test
    public void aMessageShowsItsDetails() {
        String me = App.register("Fenna");
        TestServer.get().sendMessage(App.register("Guus"), "Street party", "Saturday at eight", me);
        TabsFragmentActivity_ tabs = App.logIn(me);
        shadowOf(openEvents(tabs, 1).eventsList).performItemClick(0);
        EventsMessageFragment message = shown(tabs, EventsMessageFragment.class);
        assertEquals("Street party", message.titleView.getText().toString());
        assertEquals("Saturday at eight", message.contentView.getText().toString());
        // The creator line reads "To" followed by the recipient's name, not the sender's name.
        assertEquals("To Fenna", message.creatorNameView.getText().toString());
        assertEquals("Sent through LAS", message.footerView.getText().toString());
        assertTrue(message.photoView.isShown());
        click(tabs, R.id.bottomLeftAlarmButton);
        shown(tabs, EventsMainFragment.class);
    }

    /**
     * Two invitations from one admin: the older one (Garden) is opened and accepted, the newer one
     * (Park) is rejected, and only Garden then appears under groups.
     */
    @Test
    public void anInvitationIsReadThenAcceptedOrRejected() throws Exception {
        String me = App.register("Hidde");
        String admin = App.register("Iris");
        TokensPostResponse.TokensPartDataPart theirs = session(admin);
        long joined = App.group(admin, "Garden");
        long refused = App.group(admin, "Park");
        connector().postInvitationsSentRequest(theirs.getToken(), joined, me, "MEMBER");
        connector().postInvitationsSentRequest(theirs.getToken(), refused, me, "MEMBER");
        TabsFragmentActivity_ tabs = App.logIn(me);

        EventsMainFragment events = openEvents(tabs, 2);
        // The newer invitation is listed first, so Garden, which was sent first, is in row 1.
        assertEquals("Invitation", label(events.eventsList, 1));
        shadowOf(events.eventsList).performItemClick(1);
        InvitationFragment invitation = shown(tabs, InvitationFragment.class);
        assertTrue(invitation.contentView.getText().toString().contains("Garden"));
        // Opening the invitation marks it READ on the server. The check reads event 1 of page 1,
        // the same event as in the list.
        waitFor(() -> {
            try {
                return "READ".equals(connector().getEventsPage(session(me).getToken(), 1).getData().getEvents().get(1).getInvitation().getStatus());
            } catch (ApiException e) {
                // The checked ApiException is rethrown unchecked so that the lambda can be passed
                // to waitFor.
                throw new IllegalStateException(e);
            }
        });
        click(tabs, R.id.initation_detail_accept_button);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You are now a member of the group.", dialogMessage());
        assertEquals("Accepted", invitation.statusView.getText().toString());

        tabs.onBackPressed();
        events = shown(tabs, EventsMainFragment.class);
        rows(events.eventsList, 2);
        shadowOf(events.eventsList).performItemClick(0);
        shown(tabs, InvitationFragment.class);
        // Clears the recorded dialogs so the wait below sees the rejection dialog and not the
        // earlier acceptance dialog.
        ShadowAlertDialog.reset();
        click(tabs, R.id.initation_detail_reject_button);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You have rejected the invitation.", dialogMessage());

        // Row 0 of the groups list is not a group, so two rows mean exactly one group, and Garden
        // in row 1 shows that Park was not joined.
        App.selectTab(tabs, R.string.tab_groups);
        GroupsMainFragment groups = shown(tabs, GroupsMainFragment.class);
        rows(groups.groupsList, 2);
        assertEquals("Garden", ((TextView) groups.groupsList.getChildAt(1).findViewById(R.id.groups_item_title)).getText().toString());
    }

    /**
     * One member leaves the group through the connector, and the other member sees a "Member left"
     * event whose detail names the leaver.
     */
    @Test
    public void aParticipantLeavingIsNoticed() throws Exception {
        String me = App.register("Jurre");
        String leaver = App.register("Kim");
        long group = App.group(me, "Block", leaver);
        connector().leaveGroup(session(leaver).getUser().getId(), group, session(leaver).getToken());
        TabsFragmentActivity_ tabs = App.logIn(me);
        EventsMainFragment events = openEvents(tabs, 1);
        assertEquals("Member left", label(events.eventsList, 0));
        shadowOf(events.eventsList).performItemClick(0);
        LeaveFragment leave = shown(tabs, LeaveFragment.class);
        assertEquals("Jurre, Kim has left the group Block.", leave.contentView.getText().toString());
        assertEquals("Kim", leave.creatorNameView.getText().toString());
    }

    @Test
    public void aLongPressHidesAnEventAfterAsking() throws Exception {
        String me = App.register("Lotte");
        TestServer.get().sendMessage(App.register("Mees"), "Hello", "Hi there", me);
        TabsFragmentActivity_ tabs = App.logIn(me);
        EventsMainFragment events = openEvents(tabs, 1);
        // Calls the long-click listener directly with row 0's view, position 0 and id 0, instead
        // of simulating a press.
        events.eventsList.getOnItemLongClickListener().onItemLongClick(events.eventsList, events.eventsList.getChildAt(0), 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove this event from your list?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the row and also hides the event on the server, whose first page
        // comes back empty.
        rows(events.eventsList, 0);
        assertTrue(connector().getEventsPage(session(me).getToken(), 1).getData().getEvents().isEmpty());
    }
}
