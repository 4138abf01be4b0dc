/*
 * Hosts the app's four main sections as tabs that share one content container, with a separate
 * back stack of fragments for each tab. Tab tags are localized strings and serve as keys for both
 * tabStacks and tabTags. onTabChanged shows the top fragment of the selected tab's stack, or
 * creates the tab's root fragment when the stack is empty. showFragment pushes onto a stack and
 * swaps the container, while popFragment, popToRoot and onBackPressed walk back through the
 * current tab's stack. The activity also handles logout from the options menu, shows tracker
 * messages as a badge on the third tab, and turns a location result into the alarm wizard's third
 * step.
 */
package nl.zenmebex.lokaalalarmsysteem.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.FragmentById;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.base.LASFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.controls.LASTab;
import nl.zenmebex.lokaalalarmsysteem.controls.LASTab_;

import unnamed.AlarmButtonsFragment;
import unnamed.AlarmMainFragment;
import unnamed.AlarmWizard3Fragment;
import unnamed.AlarmWizardBaseFragment;
import unnamed.BackHandlingFragment;
import unnamed.EventsMainFragment;
import unnamed.GroupsMainFragment;
import unnamed.ProfileShowMeFragment;
import unnamed.StringEventDispatcher;
import unnamed.StringListener;
import unnamed.UserServicePrefs;

@EActivity(R.layout.activity_main)
@OptionsMenu(R.menu.options)
public class TabsFragmentActivity extends LASFragmentActivity implements
		TabHost.OnTabChangeListener, StringListener {
	/**
	 * Intent extra key for the text shown as the third tab's badge when the activity starts.
	 */
	public static String badgeKey = "badge_key";
	@ViewById(android.R.id.tabhost)
	protected TabHost tabHost;
	@ViewById(R.id.tab_content)
	protected View tabContent;
	@FragmentById(R.id.fragment_alarmbuttons)
	protected AlarmButtonsFragment contentFragment;
	@Pref
	protected UserServicePrefs preferences;
	@Bean
	protected StringEventDispatcher tracker;
	/**
	 * Tag of the selected tab; popFragment, popToRoot and onBackPressed all work on the stack
	 * under this key.
	 */
	private String currentTab;
	/**
	 * Tags in the order the tabs were added, so a tag's index equals its TabHost position.
	 */
	private List<String> tabTags = new ArrayList<>();
	private String initialTab;
	/**
	 * One stack per tab tag: the bottom entry is the tab's root fragment and the top entry is the
	 * one on screen.
	 */
	private HashMap<String, Stack<Fragment>> tabStacks;
	private LASTab firstTab;
	private LASTab secondTab;
	private LASTab thirdTab;
	private LASTab fourthTab;
	protected Bundle savedState;

	/**
	 * Every tab's content factory returns the same tabContent view, so switching tabs never
	 * switches containers; the visible page changes only through fragment transactions on
	 * R.id.tab_content. The LASTab is configured with its tag and icon and then used as the
	 * indicator.
	 */
	public TabHost.TabSpec createTabSpec(LASTab tab, String tag,
			Drawable drawable) {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabHost.setCurrentTab(-3);
        tabSpec.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                return tabContent;
            }
        });

		tab.configure(tag, drawable);
		tabSpec.setIndicator(tab);

		return tabSpec;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// TAB MANIPULATION ///////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////

	public void selectTab(int position) {
		tabHost.setCurrentTab(position);
	}

	/**
	 * The three listener setters hand a button id and a click listener to contentFragment's left,
	 * center and right buttons respectively.
	 */
	public void setItemClickListener(int buttonID, View.OnClickListener listener) {
		contentFragment.setLeftButton(buttonID, listener);
	}

	public void setItemClickListenerByTag(String key,
			View.OnClickListener listener) {
		contentFragment.setCenterButton(key, listener);
	}

	/**
	 * When isHistoryOff is true the fragment is first pushed onto tabKey's stack; false only shows
	 * it, which onTabChanged uses to redisplay an existing top without pushing it twice. tabKey
	 * must be one of the four tab tags, since only those have stacks.
	 */
	public void showFragment(String tabKey, Fragment newFragment,
			boolean isAnimated, boolean isHistoryOff) {
		if (isHistoryOff)
			tabStacks.get(tabKey).push(newFragment);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (isAnimated)
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_right);

		// replace removes whatever fragment the container held, so only one page is attached at a
		// time.
		fragmentTransaction.replace(R.id.tab_content, newFragment);
		fragmentTransaction.commit();
	}

	/**
	 * Needs at least two entries in the current tab's stack, because the entry under the top is
	 * read before popping and becomes the shown fragment. For a stack of A, B, C, C is popped and
	 * B is shown, leaving A, B. Unlike showFragment, it uses the platform's slide animations.
	 */
	public Fragment popFragment(boolean isAnimated) {
		Fragment topFragment = tabStacks.get(currentTab)
				.elementAt(tabStacks.get(currentTab).size() - 2);
		tabStacks.get(currentTab).pop();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (isAnimated)
			fragmentTransaction.setCustomAnimations(
					android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		fragmentTransaction.replace(R.id.tab_content, topFragment);
		fragmentTransaction.commit();
		return topFragment;
	}

	public void setItemLongClickListener(int buttonID, View.OnClickListener listener) {
		contentFragment.setRightButton(buttonID, listener);
	}

	public Fragment popToRoot(boolean isAnimated) {
		// The root is read before popping, and index 0 needs a non-empty stack. Popping stops at
		// one entry, so the root stays. A stack of only its root already shows it, or is about to.
		Fragment fragment = tabStacks.get(currentTab).elementAt(0);
		if (tabStacks.get(currentTab).size() == 1)
			return fragment;

		while (tabStacks.get(currentTab).size() > 1)
			tabStacks.get(currentTab).pop();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (isAnimated)
			fragmentTransaction.setCustomAnimations(
					android.R.anim.slide_in_left, android.R.anim.slide_out_right);

		fragmentTransaction.replace(R.id.tab_content, fragment);
		fragmentTransaction.commit();
		return fragment;
	}

	public void selectTabByName(String name) {
		// An unknown name gives -1 and selects nothing; with tags added in createTabs order, the
		// events tag gives 2.
		int idx = tabTags.indexOf(name);

		if (idx >= 0)
			selectTab(idx);
	}

	public void setSectionTitle(String message) {
		contentFragment.setMessage(message);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// LIFE CYCLE /////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		// The badgeKey extra is held for createTabs, which passes it to onMessage; getExtras needs
		// the starting intent to carry an extras bundle.
		initialTab = getIntent().getExtras().getString(badgeKey);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// SETUP //////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	@AfterViews
	protected void setupTabs() {
		// The stacks are built before any tab is added, since adding tabs can fire onTabChanged,
		// which reads tabStacks; setup must also run before addTab.
		tabStacks = new HashMap<>();
		tabStacks.put(getString(R.string.tab_alarm), new Stack<Fragment>());
		tabStacks.put(getString(R.string.tab_groups),
				new Stack<Fragment>());
		tabStacks.put(getString(R.string.tab_events),
				new Stack<Fragment>());
		tabStacks.put(getString(R.string.tab_profile),
				new Stack<Fragment>());

		tabHost.setOnTabChangedListener(this);
		tabHost.setup();

		createTabs();
	}

	@AfterInject
	protected void initTracker() {
		// Routes the tracker's string messages to onMessage, which puts them on the third tab's
		// badge.
		tracker.setListener(this);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// HANDLERS ///////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	@OptionsItem(R.id.mitem_logout)
	protected void onLogoutClicked() {
		logoutUser();
	}

	@Background
	protected void logoutUser() {
		// Runs off the UI thread because it calls the web service connector; the boolean result
		// picks which UI-thread handler follows.
		if (webserviceConnector.deauthorizeUser(sessionStore.getToken()))
			onLogoutSuccess();
		else
			showLogoutError();
	}

	@UiThread
	protected void onLogoutSuccess() {
		// The session is cleared before the login screen opens, and finish removes the tabs from
		// the back stack.
		sessionStore.clearSession();
		Toast.makeText(this, getString(R.string.message_logged_out),
				Toast.LENGTH_LONG).show();
		startActivity(new Intent(this, LoginActivity_.class));
		finish();
	}

	@UiThread
	public void onSessionExpired() {
		Toast.makeText(this, getString(R.string.message_session_expired),
				Toast.LENGTH_LONG).show();
		startActivity(new Intent(this, LoginActivity_.class));
		finish();
	}

	@UiThread
	protected void showLogoutError() {
		Toast.makeText(this, getString(R.string.error_logout),
				Toast.LENGTH_LONG).show();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// HELPERS ////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////

	public void createTabs() {
		// Each tab is added and its tag recorded in the same order, which keeps tabTags indexes
		// equal to TabHost positions.
		firstTab = LASTab_.create(this);
		tabHost.addTab(createTabSpec(firstTab, getString(R.string.tab_alarm),
				getResources().getDrawable(R.drawable.icon_tab_alarm_01)));
		tabTags.add(getString(R.string.tab_alarm));

		secondTab = LASTab_.create(this);
		tabHost.addTab(createTabSpec(secondTab, getString(R.string.tab_groups),
				getResources().getDrawable(R.drawable.icon_tab_groups_01)));
		tabTags.add(getString(R.string.tab_groups));

		thirdTab = LASTab_.create(this);
		tabHost.addTab(createTabSpec(thirdTab, getString(R.string.tab_events),
				getResources().getDrawable(R.drawable.icon_tab_events_02)));
		tabTags.add(getString(R.string.tab_events));

		fourthTab = LASTab_.create(this);
		tabHost.addTab(createTabSpec(fourthTab, getString(R.string.tab_profile),
				getResources().getDrawable(R.drawable.icon_tab_profile_01)));
		tabTags.add(getString(R.string.tab_profile));

		// Must come after the third tab is created, because onMessage writes to thirdTab.
		onMessage(initialTab);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////// EVENTS /////////////////////////////////////////////////////
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A completed purchase goes to the options step that started it, shown in tab_content.
		if (requestCode == 1001 && resultCode == RESULT_OK)
			getSupportFragmentManager().findFragmentById(R.id.tab_content).onActivityResult(requestCode, resultCode, data);
		// Result code 100 carries a picked location; an empty location string shows nothing.
		if (resultCode == 100) {
			String address = data.getStringExtra("location");
			String latitude = data.getStringExtra("latitude");
			String longitude = data.getStringExtra("longitude");
			Log.e("address", address);
			int alarmType = data.getIntExtra("ALARM_TYPE_EXTRA", 0);
			Log.e("address alarm", "" + alarmType);
			if (!address.equals("")) {
				// The arguments preset the alarm type (0 when the extra is missing), the location
				// with its coordinates, and the current user's id under selectedAlarmVictim. The
				// wizard's third step is then pushed onto the alarm tab's stack and shown with
				// animation.
				Bundle arguments = new Bundle();
				arguments.putInt("selectedAlarmType", alarmType);
				arguments.putString("location", address);
				arguments.putString("longitude", longitude);

				arguments.putString("latitude", latitude);
				AlarmWizardBaseFragment alarmWizard = new AlarmWizard3Fragment();
				arguments.putLong("selectedAlarmVictim", sessionStore.getUserId());
				alarmWizard.setArguments(arguments);
				showFragment(getString(R.string.tab_alarm), alarmWizard, true, true);
			}
		}

	}

	@Override
	public void onMessage(String message) {
		// Every message, including the initial badge extra, ends up on the third tab's badge.
		thirdTab.showBadge(message);
	}

	@Override
	public void onBackPressed() {
		// With only the root left, the activity closes. Otherwise the top fragment gets handleBack
		// while it is still on top, and popFragment then shows the one beneath, so every fragment
		// pushed above a root must be a BackHandlingFragment or the cast fails.
		if (tabStacks.get(currentTab).size() == 1)
			finish();
		else {
			((BackHandlingFragment) tabStacks.get(currentTab).lastElement())
					.handleBack();
			popFragment(true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the selected tab's tag under "tab" before the superclass saves its own state.
		outState.putString("tab", tabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Closes any progress dialog left open by the previous tab's page.
		dialogHelper.dismissProgress(this);
		currentTab = tabId;

		// On the first visit the tab's root fragment is created and pushed; on later visits the
		// stored top is shown again without a push, so a Groups stack of three entries still has
		// three after switching away and back.
		if (tabStacks.get(tabId).size() == 0) {
			if (tabId.equals(getString(R.string.tab_alarm)))
				showFragment(tabId, new AlarmMainFragment(), false, true);
			else if (tabId.equals(getString(R.string.tab_groups)))
				showFragment(tabId, new GroupsMainFragment(), false, true);
			else if (tabId.equals(getString(R.string.tab_events)))
				showFragment(tabId, new EventsMainFragment(), false, true);
			else if (tabId.equals(getString(R.string.tab_profile)))
				showFragment(tabId, new ProfileShowMeFragment(), false, true);
		} else {
			showFragment(tabId, tabStacks.get(tabId).lastElement(), false,
					false);
		}

		// The tab tag is a localized section name, so it also serves as the title shown in the
		// menu fragment.
		contentFragment.setMessage(tabId);
	}
}
