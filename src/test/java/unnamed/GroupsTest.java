/*
 * Robolectric tests of the groups tab: listing, creating and leaving groups, a participants list
 * with the admin first, inviting by address and from phone contacts, and another member's profile.
 * openGroups and openParticipants select the screens and wait for their row counts. In both lists
 * row 0 is not an entry: in the groups list it ignores clicks and long-presses, and in the
 * participants list it is the header with the group name. The tests mix UI steps with direct
 * server checks through App.newestEvent, and they hand results from child activities back to the
 * tabs activity by hand.
 */
package unnamed;

import static nl.zenmebex.lokaalalarmsysteem.testing.App.click;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.rows;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.shown;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.type;
import static nl.zenmebex.lokaalalarmsysteem.testing.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.ContactsPickerActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.GroupSelectEmailActivity_;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;
import nl.zenmebex.lokaalalarmsysteem.testing.App;
import nl.zenmebex.lokaalalarmsysteem.testing.PhoneContacts;
import nl.zenmebex.lokaalalarmsysteem.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Reads the text of the view with the given id inside a laid-out row.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }


    /**
     * rows counts the leading row too, so an account in one group passes 2 and an account in two
     * groups passes 3.
     */
    private static GroupsMainFragment openGroups(TabsFragmentActivity_ tabs, int rows) {
        App.selectTab(tabs, R.string.tab_groups);
        GroupsMainFragment groups = shown(tabs, GroupsMainFragment.class);
        rows(groups.groupsList, rows);
        return groups;
    }

    /** Opens the participants of the first group; its members are listed under the header. */
    private static GroupContactsListFragment openParticipants(TabsFragmentActivity_ tabs, int members) {
        // Position 1 is the first group after the leading row; this only works for an account in
        // exactly one group, as the row count of 2 requires.
        shadowOf(openGroups(tabs, 2).groupsList).performItemClick(1);
        GroupContactsListFragment participants = shown(tabs, GroupContactsListFragment.class);
        // One more row than members, for the header.
        rows(participants.listView, members + 1);
        return participants;
    }

    /**
     * The account is admin of Alpha and a member of Gamma. It checks the list, creates Beta, then
     * leaves Gamma, and Gamma's admin receives a leave event.
     */
    @Test
    public void listCreateAndLeaveGroups() throws Exception {
        String me = App.register("Noor");
        String member = App.register("Olivier");
        App.group(me, "Alpha", member);
        App.group(member, "Gamma", me);
        TabsFragmentActivity_ tabs = App.logIn(me);
        GroupsMainFragment groups = openGroups(tabs, 3);
        assertEquals("Alpha", text(groups.groupsList, 1, R.id.groups_item_title));
        assertEquals("2 members", text(groups.groupsList, 1, R.id.groups_item_subtitle));
        // No log message may contain the other member's address.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse("Gamma's admin is not logged: " + item.msg, String.valueOf(item.msg).contains(member));
        }

        // A long-press and then a click on the leading row must open no dialog and keep the groups
        // list on screen.
        groups.groupsList.getOnItemLongClickListener().onItemLongClick(groups.groupsList, groups.groupsList.getChildAt(0), 0, 0);
        App.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(groups.groupsList).performItemClick(0);
        shown(tabs, GroupsMainFragment.class);

        click(tabs, R.id.groups_header_action);
        shown(tabs, GroupsAddFragment.class);
        // Submitting without a name only shows a toast and stays on the add screen.
        click(tabs, R.id.submitButton);
        assertEquals("Enter a name for the group.", ShadowToast.getTextOfLatestToast());
        type(tabs, R.id.groupNameInput, "Beta");
        click(tabs, R.id.submitButton);
        groups = shown(tabs, GroupsMainFragment.class);
        // The new group becomes a fourth row. Its count reads "1 members", because the number is
        // shown without singular handling.
        rows(groups.groupsList, 4);
        assertEquals("The group has been created.", ShadowToast.getTextOfLatestToast());
        assertEquals("Beta", text(groups.groupsList, 3, R.id.groups_item_title));
        assertEquals("1 members", text(groups.groupsList, 3, R.id.groups_item_subtitle));

        // Position 2 is Gamma (Alpha is at 1). Confirming the dialog leaves Gamma, which removes a
        // row.
        groups.groupsList.getOnItemLongClickListener().onItemLongClick(groups.groupsList, groups.groupsList.getChildAt(2), 2, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(groups.groupsList, 3);
        assertEquals("You have left the group.", ShadowToast.getTextOfLatestToast());
        assertEquals("participant_left_group", App.newestEvent(member).getDiscriminator());
        assertEquals("Gamma", App.newestEvent(member).getGroup().getName());
    }

    /**
     * Non-admins see the admin before themselves and no add button; the admin sees the button and
     * can open the invite screen.
     */
    @Test
    public void participantsAreListedAdminFirst() {
        String me = App.register("Pim");
        String admin = App.register("Quirine");
        App.group(admin, "Delta", me);
        TabsFragmentActivity_ tabs = App.logIn(me);
        GroupContactsListFragment participants = openParticipants(tabs, 2);
        assertEquals("Delta", text(participants.listView, 0, R.id.contacts_header_title));
        assertEquals("Quirine", text(participants.listView, 1, R.id.contact_title));
        assertEquals("Pim", text(participants.listView, 2, R.id.contact_title));
        assertTrue(!tabs.findViewById(R.id.contacts_header_action).isShown());
        // Two models with the same id but different name and address are not equal, so equality
        // compares more than the id.
        assertFalse(new GroupContactModel(1, "Pim", me, false, false, null, null)
                .equals(new GroupContactModel(1, null, null, false, false, null, null)));

        TabsFragmentActivity_ adminTabs = App.logIn(admin);
        openParticipants(adminTabs, 2);
        click(adminTabs, R.id.contacts_header_action);
        shown(adminTabs, GroupContactsAddFragment.class);
    }

    /**
     * Builds a recipient list from typed addresses and picked phone contacts and sends the
     * invitations. The recipient who is already a member is the one left behind.
     */
    @Test
    public void inviteByAddressAndFromTheContacts() throws Exception {
        String me = App.register("Rik");
        String member = App.register("Saar");
        String invited = App.register("Thijs");
        String fromContacts = TestServer.newEmail();
        // Phone contacts: Uma has a new address, Vera has an empty address, and Saar uses the
        // group member's address.
        PhoneContacts.install(new Object[] {1L, "Uma", fromContacts}, new Object[] {2L, "Vera", ""}, new Object[] {3L, "Saar", member});
        App.group(me, "Epsilon", member);
        TabsFragmentActivity_ tabs = App.logIn(me);
        openParticipants(tabs, 2);
        click(tabs, R.id.contacts_header_action);
        GroupContactsAddFragment invite = shown(tabs, GroupContactsAddFragment.class);
        assertTrue(invite.emptyView.isShown());

        // In order: an invalid address, which is rejected and cancelled, the invitee twice, the
        // second time as a duplicate, then the user's own address.
        for (String address : new String[] {"not-an-address", invited, invited, me}) {
            click(tabs, R.id.select_group_button);
            GroupSelectEmailActivity_ select = App.open(tabs, GroupSelectEmailActivity_.class);
            type(select, R.id.email_field, address);
            click(select, R.id.send);
            if (address.equals("not-an-address")) {
                assertEquals("Enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
                click(select, R.id.cancel);
            }
            // Feeds the child activity's result code and intent back to the tabs activity, as the
            // platform would on return.
            shadowOf(tabs).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
        // The latest toast is still the duplicate notice raised for the second copy of the
        // invitee.
        assertEquals("This address has already been added.", ShadowToast.getTextOfLatestToast());

        // The picker is opened three times to choose rows 0, 1 and 2: Uma, Vera and Saar. Vera,
        // who has no address, adds no recipient and shows a toast.
        for (int row = 0; row < 3; row++) {
            click(tabs, R.id.add_contact_button);
            ContactsPickerActivity picker = App.open(tabs, ContactsPickerActivity.class);
            ListView contacts = (ListView) picker.findViewById(android.R.id.list);
            rows(contacts, 3);
            assertEquals("Vera", ((TextView) contacts.getChildAt(1).findViewById(R.id.NameEntry)).getText().toString());
            shadowOf(contacts).performItemClick(row);
            shadowOf(tabs).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            if (row == 1) {
                assertEquals("This contact has no e-mail address.", ShadowToast.getTextOfLatestToast());
            }
        }
        // There are four recipients: the invitee, the own address, Uma and Saar.
        rows(invite.recipientList, 4);
        // Searches for the own address instead of assuming its position in the list.
        int mine = 0;
        while (!me.equals(text(invite.recipientList, mine, R.id.contact_title))) {
            mine++;
        }
        // The row's action button removes the recipient, leaving 3. Typing the address again
        // restores 4.
        invite.recipientList.getChildAt(mine).findViewById(R.id.events_list_element_action).performClick();
        rows(invite.recipientList, 3);
        click(tabs, R.id.select_group_button);
        GroupSelectEmailActivity_ select = App.open(tabs, GroupSelectEmailActivity_.class);
        type(select, R.id.email_field, me);
        click(select, R.id.send);
        shadowOf(tabs).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        rows(invite.recipientList, 4);

        // Sending reports that not all invitations went out. Only the existing member's row
        // remains, and the invitee gets an invitation event for Epsilon.
        click(tabs, R.id.invite_button);
        waitFor(() -> "Not all invitations could be sent.".equals(ShadowToast.getTextOfLatestToast()));
        rows(invite.recipientList, 1);
        assertEquals(member, text(invite.recipientList, 0, R.id.contact_title));
        assertEquals("invitation", App.newestEvent(invited).getDiscriminator());
        assertEquals("Epsilon", App.newestEvent(invited).getInvitation().getGroup().getName());
    }

    /**
     * Opening a member's profile while the server is down shows an error dialog, and its buttons
     * do nothing. After a retry the profile loads, "add contact" fills a contacts intent and
     * "invite as admin" sends an ADMIN invitation.
     */
    @Test
    public void anotherMembersProfileCanBeSavedAndInvitedAsAdmin() throws Exception {
        String me = App.register("Wim");
        String member = App.register("Xandra");
        App.group(me, "Zeta", member);
        TabsFragmentActivity_ tabs = App.logIn(me);
        GroupContactsListFragment participants = openParticipants(tabs, 2);
        App.serverDown();
        // Position 2 is the member listed after the header and the admin.
        shadowOf(participants.listView).performItemClick(2);
        ProfileShowOtherFragmentGenerated profile = shown(tabs, ProfileShowOtherFragmentGenerated.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(tabs, R.id.addContactbutton);
        click(tabs, R.id.inviteAdminButton);
        // Neither button press started an activity while the profile was not loaded.
        assertNull("no contact to add before the profile loads", shadowOf(tabs).getNextStartedActivity());
        App.serverUp();
        // The positive button of the error dialog retries the load, now that the server is up.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Xandra".contentEquals(profile.nameView.getText()));
        assertEquals(member, profile.emailView.getText().toString());

        click(tabs, R.id.addContactbutton);
        Intent contact = shadowOf(tabs).getNextStartedActivity();
        // The contacts intent carries the loaded name and address as Insert extras.
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals("Xandra", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals(member, contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        click(tabs, R.id.inviteAdminButton);
        waitFor(() -> "The invitation has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ADMIN", App.newestEvent(member).getInvitation().getType());
    }
}
