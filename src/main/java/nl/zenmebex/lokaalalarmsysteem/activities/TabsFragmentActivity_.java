/*
 * Wires the tab screen's helpers and views and routes its logout callbacks onto the right threads.
 * onCreate assigns the helper fields and sets the root URL before super.onCreate runs. It then
 * inflates the main layout, and each setContentView overload calls initViews to bind the tab host,
 * content view and alarm-buttons fragment, build the tabs and check for a login. logoutUser runs
 * its inherited body on a background executor, while the three result callbacks are posted back
 * through handler. Any RuntimeException in those runnables is logged and dropped, so it never
 * reaches the caller.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.communication.WebserviceConnector_;

import unnamed.AlarmButtonsFragment;
import unnamed.AppUserSession;
import unnamed.ContextEventDispatcher;
import unnamed.DialogHelper_;
import unnamed.InputValidator_;
import unnamed.UserServicePrefs;

public final class TabsFragmentActivity_
    extends TabsFragmentActivity
{

    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity;
     * the logout result callbacks run there.
     */
    private Handler handler = new Handler();

    /**
     * Assigns fields the superclasses declare. webserviceConnector must be set before
     * ensureRootUrl, which calls isUrlSet and setRootUrl on it.
     */
    private void initComponents(Bundle savedInstanceState) {
        preferences = new UserServicePrefs(this);
        tracker = ContextEventDispatcher.getInstance(this);
        inputValidator = InputValidator_.getInstance(this);
        dialogHelper = DialogHelper_.getInstance(this);
        sessionStore = AppUserSession.getInstance(this);
        webserviceConnector = WebserviceConnector_.getInstance_(this);
        initTracker();
        ensureRootUrl();
    }

    /**
     * Returns null when the activity is not a FragmentActivity, or when the layout holds no
     * fragment with that id.
     */
    private Fragment findFragment(int id) {
        Fragment result;
        if (this instanceof FragmentActivity) {
            result = getSupportFragmentManager().findFragmentById(id);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Runs after every setContentView call, so a second call binds the views again, rebuilds the
     * tabs and repeats the login check. The cast to AlarmButtonsFragment throws if the fragment at
     * that id is another type.
     */
    private void initViews() {
        tabHost = ((TabHost) findViewById(android.R.id.tabhost));
        tabContent = findViewById(R.id.tab_content);
        contentFragment = ((AlarmButtonsFragment) findFragment(R.id.fragment_alarmbuttons));
        ((ContextEventDispatcher) tracker).validateContext();
        ((InputValidator_) inputValidator).afterSetContentView();
        ((DialogHelper_) dialogHelper).afterSetContentView();
        ((AppUserSession) sessionStore).refreshDevice();
        ((WebserviceConnector_) webserviceConnector).afterSetContentView_();
        setupTabs();
        redirectToLoginIfNeeded();
    }

    @Override
    public void logoutUser() {
        // Returns at once; the inherited logout runs off the calling thread.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    TabsFragmentActivity_.super.logoutUser();
                } catch (RuntimeException e) {
                    Log.e("TabsFragmentActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onLogoutSuccess() {
        // Posted rather than run directly, so the inherited callback runs on the handler's thread
        // even when called from the background logout.
        handler.post(new Runnable() {


            public void run() {
                try {
                    TabsFragmentActivity_.super.onLogoutSuccess();
                } catch (RuntimeException e) {
                    Log.e("TabsFragmentActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onSessionExpired() {
        handler.post(new Runnable() {


            public void run() {
                try {
                    TabsFragmentActivity_.super.onSessionExpired();
                } catch (RuntimeException e) {
                    Log.e("TabsFragmentActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void showLogoutError() {
        handler.post(new Runnable() {


            public void run() {
                try {
                    TabsFragmentActivity_.super.showLogoutError();
                } catch (RuntimeException e) {
                    Log.e("TabsFragmentActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first so the fields exist before super.onCreate; setContentView then triggers
        // initViews.
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is not turned into onBackPressed, so it is forwarded here, once
        // per press (repeat count 0), and still passed to super.
        if (SdkVersionHelper.getSdkInt() <5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // If super handles the item, the logout case is never checked.
        if (super.onOptionsItemSelected(item)) {
            result = true;
        } else {
            switch (item.getItemId()) {
                case R.id.mitem_logout:
                    onLogoutClicked();
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

}
