package nl.zenmebex.lokaalalarmsysteem.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.LoginActivity_;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupEntityPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.InvitationPart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.WebServiceStub;
import unnamed.ApiException;
import unnamed.InvitationStatus;

/**
 * Drives the app as a user does: starts the launcher, types and taps, and waits for the background
 * calls to the stand-in service to come back on the main thread.
 */
public final class App {

    /**
     * Every account that register() makes has this password, so group(), newestEvent() and logIn()
     * can sign in as any registered e-mail.
     */
    public static final String PASSWORD = "secret1";

    /** Points the app at a server that is gone, as when the network is down. */
    public static void serverDown() throws IOException {
        // Requests to a server that was started and then stopped fail as they do when the network
        // is down. The shared TestServer keeps running, and serverUp() points the connector back
        // at it.
        WebServiceStub gone = new WebServiceStub(0);
        gone.stop();
        WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication()).setRootUrl(gone.baseUrl());
    }

    /**
     * TestServer.get() resets the connector's root URL, which undoes serverDown(). Call it in a
     * finally block so later tests reach the server again.
     */
    public static void serverUp() {
        TestServer.get();
    }

    /** The newest event in the user's feed on the stand-in service. */
    public static EventPart newestEvent(String email) throws ApiException {
        WebserviceConnector_ connector = WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
        // Takes index 0 of page 1 as the newest event. An empty feed throws
        // IndexOutOfBoundsException.
        return connector.getEventsPage(connector.authorizeUser(email, PASSWORD).getData().getToken(), 1).getData().getEvents().get(0);
    }

    /** Makes an account on the stand-in service, as another phone would, living at Dorpsstraat 1. */
    public static String register(String name) {
        // Points the connector at the shared server before it registers.
        TestServer.get();
        // A fresh address keeps this account apart from those of other tests on the same server.
        String email = TestServer.newEmail();
        UsersPostParams params = new UsersPostParams();
        params.getUser().setEmail(email);
        params.getUser().setConfirmEmail(email);
        params.getUser().setPlainPassword(PASSWORD);
        params.getUser().setName(name);
        params.getUser().setAddress("Dorpsstraat 1");
        params.getUser().setZipCode("1234 AB");
        params.getUser().setCity("Utrecht");
        assertTrue(WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication()).registerUser(params).isValidResponse());
        return email;
    }

    /** Makes a group on the stand-in service whose members have accepted their invitations. */
    public static long group(String admin, String name, String... members) {
        try {
            WebserviceConnector_ connector = WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
            TokensPostResponse.TokensPartDataPart session = connector.authorizeUser(admin, PASSWORD).getData();
            connector.createGroup(session.getUser().getId(), session.getToken(), name);
            List<GroupEntityPart> groups = connector.getUserGroups(session.getUser().getId(), session.getToken()).getData().getGroups();
            // Takes the last group in the admin's list as the one just created, so this depends on
            // the server listing groups in creation order.
            long groupId = groups.get(groups.size() - 1).getEntity().getId();
            for (String member : members) {
                // Each member must already be registered. Their invitation is read as event 0 of
                // their page 1, so nothing newer may be in their feed.
                connector.postInvitationsSentRequest(session.getToken(), groupId, member, "MEMBER");
                String token = connector.authorizeUser(member, PASSWORD).getData().getToken();
                InvitationPart invitation = connector.getEventsPage(token, 1).getData().getEvents().get(0).getInvitation();
                connector.postInvitationChangeStatus(token, invitation.getId(), InvitationStatus.ACCEPTED);
            }
            return groupId;
        } catch (ApiException e) {
            // Wraps the checked ApiException so that callers do not have to declare it.
            throw new IllegalStateException(e);
        }
    }

    public static LoginActivity_ start() {
        TestServer.get();
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick() would also fire on a hidden view, so a tap the user could not make fails
        // here.
        assertTrue("view shown", view.isShown());
        view.performClick();
    }

    /** Logs in from the login screen and opens the screen the login started. */
    public static TabsFragmentActivity_ logIn(String email) {
        LoginActivity_ login = start();
        type(login, R.id.editTextEnterUsername, email);
        type(login, R.id.editTextEnterPassword, PASSWORD);
        click(login, R.id.buttonLogin);
        // open() waits for the login call to finish and for the tabs screen to be started.
        return (TabsFragmentActivity_) open(login, TabsFragmentActivity_.class);
    }

    /** Waits until the tabs screen shows a screen of the given type, and returns it. */
    public static <T extends Fragment> T shown(TabsFragmentActivity_ tabs, Class<T> type) {
        // The fragment can be attached before it has a view. The test also waits for the view so
        // that callers can read its widgets.
        waitFor(() -> type.isInstance(tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content))
                && tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content).getView() != null);
        return type.cast(tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content));
    }

    /** Waits until the list has the given number of rows. */
    public static void rows(ListView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // Makes the ListView create its row views so that getChildAt() returns rows.
        shadowOf(list).populateItems();
    }

    /** The text of the title bar. */
    public static String sectionTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.alarm_section_message)).getText().toString();
    }

    /** Taps the tab with the given label. */
    public static void selectTab(TabsFragmentActivity_ tabs, int label) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tabs.getString(label));
        // Runs the posted tab change and fragment transaction before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and starts it as Android does. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // A lambda can only capture effectively final locals, so the array holds the intent that
        // was found.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity() removes the intent it returns, so it is kept here and not asked
        // for a second time.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(type.getName()));
        // The activity is built from the started intent, so it receives that intent's extras.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Runs the main thread until the condition holds; background calls finish on their own. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all: 10000 ms checked in steps of about 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-thread work posted by background callbacks. Background threads run on
            // their own, and the sleep below gives them time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
