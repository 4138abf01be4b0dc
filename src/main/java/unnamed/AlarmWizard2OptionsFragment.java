/*
 * Runs the second step of the new-alarm wizard, where one of three checkbox options picks the next
 * screen: the signed-in user as victim, the group picker, or the current-address activity. It also
 * checks Google Play in-app billing to decide whether an upgrade button shows. onViewsReady binds
 * to the billing service. When it connects, queryPurchases hides the button if any in-app item is
 * owned and then sets up the checkboxes, title and host activity. onOptionClicked builds the
 * shared arguments and opens the matching step. A purchase result arriving under request code 1001
 * hides the button. onDestroy unbinds only while a service is held.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.zenmebex.lokaalalarmsysteem.R;
import nl.zenmebex.lokaalalarmsysteem.activities.AlarmWizard2CurrentAddressActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity;
import nl.zenmebex.lokaalalarmsysteem.activities.TabsFragmentActivity_;

import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_alarm_wizard2)
public class AlarmWizard2OptionsFragment extends BaseFragment {

    @ViewById(R.id.btnPriorityUpgrade)
    public static Button billingButton;
    @ViewById(R.id.title)
    protected TextView titleText;
    @ViewById(R.id.people)
    protected CheckBox peopleBox;
    @ViewById(R.id.groups)
    protected CheckBox groupsBox;
    @ViewById(R.id.currentaddress)
    protected CheckBox currentAddressBox;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; onDestroy checks it for null
     * to decide whether to unbind.
     */
    BillingService billingService;
    ServiceConnection billingConnection;
    @FragmentArg("selectedAlarmType")
    protected int alarmType;
    protected TabsFragmentActivity activity;
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();
    String purchaseProductKey = "currentlocation";
    Context context = getActivity();

    private AlarmCategory getAlarmType() {
        // A value equal to or above values().length throws this RuntimeException rather than an
        // array index error.
        if (AlarmCategory.values().length <= alarmType) {
            throw new RuntimeException("Bad value of alarm type");
        }

        return AlarmCategory.values()[alarmType];
    }

    private void queryPurchases() {
        try {
            // Calls the In-app Billing API version 3 for owned items of type inapp; the null
            // continuation token asks for the first page of results.
            Bundle ownedItems = billingService.getPurchases(3, getActivity().getPackageName(), "inapp", (String) null);
            Log.e("ownedItems", ownedItems.toString());
            int response = ownedItems.getInt("RESPONSE_CODE");
            // A RESPONSE_CODE of 0 is the billing API's OK result; for any other code the button
            // keeps whatever visibility it had.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                // One or more owned SKUs hides the upgrade button; an empty list shows it.
                if (ownedSkus.size() > 0) {
                    billingButton.setVisibility(View.GONE);
                } else {
                    billingButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run even when the billing query throws, but only from onServiceConnected.
        // The checkboxes therefore get their listeners once the billing service connects, and
        // again on each later reconnection.
        initCheckBoxes();
        updateTitle();
        billingButton.setOnClickListener(new PurchaseClickListener(AlarmWizard2OptionsFragment.this));
        activity.setSectionTitle(getString(R.string.new_alarm_title));
        activity.setItemClickListener(0, null);
        activity.setItemLongClickListener(0, null);
        activity.setItemClickListenerByTag(null, null);
    }

    private void updateTitle() {
        // Each branch reads the category again; at most one matches, and other categories keep the
        // layout title.
        if (getAlarmType() == AlarmCategory.ACCIDENT) {
            titleText.setText(R.string.new_alarm_title_accident);
        }

        if (getAlarmType() == AlarmCategory.BURGLARY) {
            titleText.setText(R.string.new_alarm_title_burglary);
        }

        if (getAlarmType() == AlarmCategory.DANGER) {
            titleText.setText(R.string.new_alarm_title_danger);
        }

        if (getAlarmType() == AlarmCategory.FIRE) {
            titleText.setText(R.string.new_alarm_title_fire);
        }
    }

    private void initCheckBoxes() {
        checkBoxes.put(currentAddressBox.getId(), currentAddressBox);
        checkBoxes.put(peopleBox.getId(), peopleBox);
        checkBoxes.put(groupsBox.getId(), groupsBox);
        attachCheckListeners();
    }

    private void attachCheckListeners() {
        for (CheckBox checkbox : checkBoxes.values()) {
            // Each checkbox gets its own listener instance that holds this fragment.
            checkbox.setOnCheckedChangeListener(new CheckedChangeListener(AlarmWizard2OptionsFragment.this));

        }

    }

    void onOptionClicked(int checkboxId) {
        // An id of 0 means no option was picked, and only a toast is shown.
        if (checkboxId != 0) {
            TabsFragmentActivity_ activity = (TabsFragmentActivity_) getActivity();

            Bundle args = new Bundle();
            args.putInt("selectedAlarmType", getAlarmType().ordinal());
            args.putString("location", "");
            if (checkboxId == peopleBox.getId()) {
                AlarmWizardBaseFragment alarmWizardWhoPeopleFragment = new AlarmWizard3Fragment();
                // The people option makes the signed-in user the victim and goes straight to the
                // third step.
                args.putLong("selectedAlarmVictim", userSession.getUserId());
                alarmWizardWhoPeopleFragment.setArguments(args);
                activity.showFragment(getString(R.string.new_alarm_title), alarmWizardWhoPeopleFragment, true, true);
            } else if (checkboxId == groupsBox.getId()) {
                // The groups option passes the same arguments to the group picker, which forwards
                // the alarm type and location further.
                AlarmGroupsFragment alarmGroupsFragment = new AlarmWizard2AnotherAddressGroupsFragment();
                alarmGroupsFragment.setArguments(args);
                activity.showFragment(getString(R.string.new_alarm_title), alarmGroupsFragment, true, true);
            } else if (checkboxId == currentAddressBox.getId()) {
                Intent intent = new Intent(getActivity(), AlarmWizard2CurrentAddressActivity.class);
                intent.putExtras(args);
                // Request code 100 is not handled by onActivityResult below, which reacts only to
                // 1001.
                startActivityForResult(intent, 100);
            }

        } else {
            Toast.makeText(getActivity(), R.string.new_alarm_wizard_error_select_options, Toast.LENGTH_LONG).show();
        }

    }

    @AfterInject
    protected void initActivity() {
        activity = (TabsFragmentActivity_) getActivity();
    }

    @AfterViews
    protected void onViewsReady() {
        billingConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            	// ServiceConnection callbacks arrive on the main thread, so queryPurchases can
            	// change views directly.
            	billingService = BillingServiceStub.asInterface(service);
                queryPurchases();
            }
        };
        // The package is set explicitly because Android 5 and later reject implicit intents for
        // binding services.
        getActivity().bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), billingConnection,
                Context.BIND_AUTO_CREATE);

        // The button starts visible and is hidden only once queryPurchases finds an owned item or
        // a purchase result arrives.
        billingButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled here. A JSON parse failure is printed and leaves the
        // button visible.
        if (requestCode == 1001) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

            try {
                JSONObject userPurchase = new JSONObject(purchaseData);
                // The purchase's productId is what appears in the toast text.
                String date = userPurchase.getString("productId");
                billingButton.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "You have bought the " + date + ". Excellent choice,adventurer!",
                        Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                System.out.println("Failed to parse purchase data.");
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingService is null both before a connection completes and after a disconnect, so in
        // those cases unbinding is skipped.
        if (billingService != null) {
            getActivity().unbindService(billingConnection);
        }
    }

}
