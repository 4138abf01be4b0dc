/*
 * Drives the alarm wizard in the tabs screen as a user would, using App to log in, wait for
 * fragments and lists, and afterwards check the server's event feed. chooseFire, used by every
 * test, covers the first step, where ticking the fire category moves on to the options step. send
 * covers the last step, which refuses to submit until a group is ticked and then opens the alarm
 * in the events tab. The tests cover who needs help (me, a participant picked from a group, or the
 * current address), a failed load, the purchase button, and back navigation with per-tab stacks.
 */
package unnamed;

import static nl.zenmebex.lokaalalarmsysteem.testing.App.click;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.rows;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.sectionTitle;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.shown;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.AlarmWizard2CurrentAddressActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;
import nl.zenmebex.lokaalalarmsysteem.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Ticking the checkbox is itself the navigation: the next line expects the box to read
     * unchecked at once. The method then waits for the fire title, which may be set after the
     * options fragment's view first appears.
     */
    private static AlarmWizard2Fragment chooseFire(TabsFragmentActivity_ tabs) {
        AlarmMainFragment first = shown(tabs, AlarmMainFragment.class);
        first.fireCheckBox.setChecked(true);
        assertFalse(first.fireCheckBox.isChecked());
        AlarmWizard2Fragment options = shown(tabs, AlarmWizard2Fragment.class);
        waitFor(() -> "Fire: who needs help?".contentEquals(options.titleText.getText()));
        return options;
    }


    /** Ticks the groups to alert on step 3 and sends the alarm; the app then opens it in the events tab. */
    private static AlertEventsListFragment send(TabsFragmentActivity_ tabs, AlarmWizard3Fragment step3) {
        assertEquals("Which groups do you alert?", sectionTitle(tabs));
        // rows waits for the single group row and populates the list, so getChildAt(0) has a view
        // to tick.
        rows(step3.groupList, 1);
        click(tabs, R.id.submit);
        // The first submit has nothing ticked and must stop at this toast without sending
        // anything.
        assertEquals("Choose at least one group.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) step3.groupList.getChildAt(0).findViewById(R.id.alarms_last_step_checkbox)).setChecked(true);
        click(tabs, R.id.submit);
        AlertEventsListFragment detail = shown(tabs, AlertEventsListFragment.class);
        assertEquals("Events", sectionTitle(tabs));
        assertEquals("Fire", detail.titleView.getText().toString());
        return detail;
    }

    @Test
    public void aCategoryOpensItsOptionsStep() {
        TabsFragmentActivity_ tabs = App.logIn(App.register("Lars"));
        assertEquals("Alarm", sectionTitle(tabs));
        AlarmWizard2Fragment options = chooseFire(tabs);
        assertEquals("Fire: who needs help?", options.titleText.getText().toString());
        assertEquals("Alarm", sectionTitle(tabs));
        // The options step keeps the Alarm title and hides the bottom-left alarm button.
        assertFalse(tabs.findViewById(R.id.bottomLeftAlarmButton).isShown());
    }

    @Test
    public void meSendsTheAlarmToMyGroups() throws Exception {
        String me = App.register("Mila");
        String neighbour = App.register("Nout");
        // The neighbour accepts the invitation inside App.group, so the alarm reaches the
        // neighbour's feed.
        App.group(me, "Street", neighbour);
        TabsFragmentActivity_ tabs = App.logIn(me);
        AlarmWizard2Fragment options = chooseFire(tabs);
        options.peopleBox.setChecked(true);
        AlertEventsListFragment detail = send(tabs, shown(tabs, AlarmWizard3Fragment.class));
        // The address in the message comes from the one that App.register gives every account it
        // creates.
        assertEquals("Mila needs help at Dorpsstraat 1, 1234 AB Utrecht. Alarm raised by Mila.", detail.messageView.getText().toString());
        // Back from the detail returns to the events list, where the new alarm is the only row.
        tabs.onBackPressed();
        EventsMainFragment events = shown(tabs, EventsMainFragment.class);
        rows(events.eventsList, 1);
        assertEquals("Fire", ((TextView) events.eventsList.getChildAt(0).findViewById(R.id.events_list_element_type)).getText().toString());

        // newestEvent logs in as the neighbour on the server, outside the app, to confirm the
        // alarm arrived with the right category and victim.
        EventPart event = App.newestEvent(neighbour);
        assertEquals("alarm", event.getDiscriminator());
        assertEquals("FIRE", event.getAlarm().getType());
        assertEquals("Mila", event.getAlarm().getVictim().getName());
    }

    @Test
    public void aPersonInMyGroupIsChosenFromTheGroupsParticipants() throws Exception {
        String me = App.register("Olaf");
        String neighbour = App.register("Pien");
        App.group(me, "Square", neighbour);
        TabsFragmentActivity_ tabs = App.logIn(me);
        chooseFire(tabs).groupsBox.setChecked(true);

        AlarmWizard2AnotherAddressGroupsFragment groups = shown(tabs, AlarmWizard2AnotherAddressGroupsFragment.class);
        // The group is expected at index 1 of two rows, so the click uses position 1.
        rows(groups.groupList, 2);
        assertEquals("Square", ((TextView) groups.groupList.getChildAt(1).findViewById(R.id.alarm_wizard_step2_another_address_item_label)).getText().toString());
        shadowOf(groups.groupList).performItemClick(1);

        AlarmWizard2AnotherAddressPeopleInGroupsFragment people = shown(tabs, AlarmWizard2AnotherAddressPeopleInGroupsFragment.class);
        rows(people.participantList, 3);
        // Of the three participant rows, the test looks for the neighbour in row 1 and otherwise
        // takes row 2, so it does not depend on the order of the two members.
        int row = "Pien".contentEquals(((TextView) people.participantList.getChildAt(1)
                .findViewById(R.id.alarm_wizard_step2_another_address_people_in_group_item_name)).getText()) ? 1 : 2;
        shadowOf(people.participantList).performItemClick(row);
        send(tabs, shown(tabs, AlarmWizard3Fragment.class));
        // The victim is the chosen participant, not the logged-in user.
        assertEquals("Pien", App.newestEvent(me).getAlarm().getVictim().getName());
    }

    @Test
    public void aFailedLoadShowsTheErrorDialog() throws Exception {
        TabsFragmentActivity_ tabs = App.logIn(App.register("Tess"));
        AlarmWizard2Fragment options = chooseFire(tabs);
        // From here on, the connector's requests reach a stopped server; the finally block
        // restores the shared server for later tests.
        App.serverDown();
        try {
            options.groupsBox.setChecked(true);
            shown(tabs, AlarmWizard2AnotherAddressGroupsFragment.class);
            // Opening the groups step starts a load that fails and raises the error dialog.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("The data could not be loaded.",
                    shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // reset clears the latest dialog, so the wait below sees only the one raised on step
            // 3.
            ShadowAlertDialog.reset();
            tabs.onBackPressed();
            shown(tabs, AlarmWizard2Fragment.class).peopleBox.setChecked(true);
            shown(tabs, AlarmWizard3Fragment.class);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // With its group list unloaded, step 3 still refuses to submit without a ticked group.
            click(tabs, R.id.submit);
            assertEquals("Choose at least one group.", ShadowToast.getTextOfLatestToast());
        } finally {
            App.serverUp();
        }
    }

    @Test
    public void theCurrentAddressComesFromTheAddressPage() throws Exception {
        String me = App.register("Quinten");
        App.group(me, "Lane");
        TabsFragmentActivity_ tabs = App.logIn(me);
        chooseFire(tabs).currentAddressBox.setChecked(true);

        // Ticking current address starts a separate activity instead of a fragment, and App.open
        // builds that activity from the intent the tabs screen started.
        AlarmWizard2CurrentAddressActivity page = App.open(tabs, AlarmWizard2CurrentAddressActivity.class);
        click(page, R.id.cancel_address);
        // Cancelling gives result code 1, which the test passes back to the tabs screen by hand;
        // the wizard then stays on the options step.
        assertEquals(1, shadowOf(page).getResultCode());
        shadowOf(tabs).receiveResult(page.getIntent(), 1, shadowOf(page).getResultIntent());
        shown(tabs, AlarmWizard2Fragment.class);

        // A fresh instance of the address page is built from the same intent for the second
        // attempt.
        page = Robolectric.buildActivity(AlarmWizard2CurrentAddressActivity.class, page.getIntent()).setup().get();
        // The page's WebView registers a JavaScript interface named "Android"; calling setLocation
        // on it sets the place the way the page's script would.
        WebAppInterface bridge = (WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webView1)).getJavascriptInterface("Android");
        bridge.setLocation("Kerkplein 2, Utrecht", "52.09", "5.12");
        click(page, R.id.confirm);
        // Confirming gives result code 100 with the location in the result intent, and the alarm
        // sent afterwards carries that address and latitude.
        assertEquals(100, shadowOf(page).getResultCode());
        shadowOf(tabs).receiveResult(page.getIntent(), 100, shadowOf(page).getResultIntent());
        send(tabs, shown(tabs, AlarmWizard3Fragment.class));
        EventPart event = App.newestEvent(me);
        assertEquals("Kerkplein 2, Utrecht", event.getAlarm().getLocation());
        assertEquals("52.09", event.getAlarm().getVictim().getLatitude());
    }

    @Test
    public void theBuyButtonStartsThePurchaseUntilTheProductIsOwned() {
        StoreBillingService store = new StoreBillingService(RuntimeEnvironment.getApplication());
        // Binding to the billing intent of the com.android.vending package is answered by the
        // local StoreBillingService, so the app's purchase calls reach it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(StoreBillingService.BIND_ACTION).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), store);
        TabsFragmentActivity_ tabs = App.logIn(App.register("Roos"));
        AlarmWizard2Fragment options = chooseFire(tabs);
        assertTrue(options.billingButton.isShown());
        click(tabs, R.id.btnPriorityUpgrade);
        // The buy button launches the purchase through an IntentSender with request code 1001.
        assertEquals(1001, shadowOf(tabs).getLastIntentSenderRequest().requestCode);
        // A cancelled result leaves the button visible.
        shadowOf(tabs).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        assertTrue(options.billingButton.isShown());

        // Once the store reports the product as owned, an OK result carrying the purchase data
        // hides the button and shows the thank-you toast.
        store.setOwned("currentlocation");
        shadowOf(tabs).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"currentlocation\",\"purchaseState\":0}"));
        assertEquals(View.GONE, options.billingButton.getVisibility());
        assertEquals("You have bought the currentlocation. Excellent choice,adventurer!", ShadowToast.getTextOfLatestToast());
        tabs.onBackPressed();
        // Reopening the options step after going back still hides the button, so ownership is not
        // lost when the fragment is rebuilt.
        assertEquals(View.GONE, chooseFire(tabs).billingButton.getVisibility());
    }

    @Test
    public void backReturnsToTheStepBeforeAndEachTabKeepsItsStack() {
        TabsFragmentActivity_ tabs = App.logIn(App.register("Sem"));
        chooseFire(tabs);
        // Switching away and back must return the alarm tab to the options step, not to its start.
        App.selectTab(tabs, R.string.tab_groups);
        shown(tabs, GroupsMainFragment.class);
        App.selectTab(tabs, R.string.tab_alarm);
        shown(tabs, AlarmWizard2Fragment.class);
        // The first back pops to the start step; the second, with nothing left on the tab's stack,
        // finishes the activity.
        tabs.onBackPressed();
        shown(tabs, AlarmMainFragment.class);
        assertEquals("Alarm", sectionTitle(tabs));
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }
}
