/*
 * Keeps owned products in a list that only setOwned fills, so a purchase started through
 * getBuyIntent never becomes owned; getPurchases reports that list, and getBuyIntent refuses any
 * product already in it.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store's billing service, which can't be had here. It lists each product asked
 * for and answers unpaid: nothing is owned, and a purchase it starts never completes, unless the
 * caller's own setOwned says the product was bought.
 */
public class StoreBillingService extends BillingServiceStub {

    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private final Context context;
    private final ArrayList<String> owned = new ArrayList<String>();

    public StoreBillingService(Context context) {
        this.context = context;
    }

    public void setOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        ArrayList<String> data = new ArrayList<String>();
        for (String sku : owned) {
            data.add("{\"productId\":\"" + sku + "\",\"packageName\":\"" + packageName + "\"}");
        }
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE", new ArrayList<String>());
        return result;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        Bundle result = new Bundle();
        ArrayList<String> details = new ArrayList<String>();
        try {
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                // Every product gets the same fixed price, whereas the store gives each product
                // the price set for it.
                details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "€ 0,99").toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        if (owned.contains(sku)) {
            result.putInt("RESPONSE_CODE", 7);
            return result;
        }
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", sku);
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
