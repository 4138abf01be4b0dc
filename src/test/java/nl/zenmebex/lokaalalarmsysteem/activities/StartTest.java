/*
 * Checks the app's entry flow: the launcher opens the login screen with its "Log in" title and
 * login button, and logging in with a freshly registered account opens the tabs screen. There it
 * expects four tabs, with the alarm start fragment in front showing its fire checkbox.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TextView;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AlarmMainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAtLoginAndOpensTheTabsAfterLogin() {
        LoginActivity_ login = App.start();
        assertEquals("Log in", ((TextView) login.findViewById(R.id.alarm_section_message)).getText().toString());
        assertTrue(login.findViewById(R.id.buttonLogin).isShown());

        TabsFragmentActivity_ tabs = App.logIn(App.register("Eva"));
        // The tab content fragment is attached asynchronously, so reading the container or the tab
        // host before this wait can find nothing there yet.
        App.waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content) != null);
        TabHost tabHost = (TabHost) tabs.findViewById(android.R.id.tabhost);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof AlarmMainFragment);
        assertTrue(tabs.findViewById(R.id.alarm_typeFireCheckBox).isShown());
    }
}
