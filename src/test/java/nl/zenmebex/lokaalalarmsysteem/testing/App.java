package nl.zenmebex.lokaalalarmsysteem.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import java.util.function.BooleanSupplier;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.LoginActivity_;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersPostParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does: starts the launcher, types and taps, and waits for the background
 * calls to the stand-in service to come back on the main thread.
 */
public final class App {

    public static final String PASSWORD = "secret1";

    /** Makes an account on the stand-in service, as another phone would. */
    public static String register(String name) {
        TestServer.get();
        String email = TestServer.newEmail();
        UsersPostParams params = new UsersPostParams();
        params.getUser().setEmail(email);
        params.getUser().setConfirmEmail(email);
        params.getUser().setPlainPassword(PASSWORD);
        params.getUser().setName(name);
        WebserviceConnector_ connector = WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
        if (!connector.isUrlSet()) {
            connector.setRootUrl(TestServer.get().baseUrl());
        }
        assertTrue(connector.registerUser(params).isValidResponse());
        return email;
    }

    public static LoginActivity_ start() {
        TestServer.get();
        return Robolectric.buildActivity(LoginActivity_.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view shown", view.isShown());
        view.performClick();
    }

    /** Logs in from the login screen and opens the screen the login started. */
    public static TabsFragmentActivity_ logIn(String email) {
        LoginActivity_ login = start();
        type(login, R.id.editTextEnterUsername, email);
        type(login, R.id.editTextEnterPassword, PASSWORD);
        click(login, R.id.buttonLogin);
        return (TabsFragmentActivity_) open(login, TabsFragmentActivity_.class);
    }

    /** Taps the tab with the given label. */
    public static void selectTab(TabsFragmentActivity_ tabs, int label) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tabs.getString(label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and starts it as Android does. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Runs the main thread until the condition holds; background calls finish on their own. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
