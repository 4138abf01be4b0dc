/*
 * Click handler that starts an in-app purchase of the options fragment's purchaseProductKey
 * through its billingService, using billing API version 3 and the inapp item type. It first
 * queries owned purchases, then requests details for the key. For the matching product it asks for
 * a buy intent and launches it from the hosting activity with request code 1001. Remote, JSON and
 * intent-sending failures are printed and end the click.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseClickListener implements View.OnClickListener {

	final AlarmWizard2OptionsFragment fragment;

	public PurchaseClickListener(AlarmWizard2OptionsFragment optionsFragment) {
		fragment = optionsFragment;
	}

	public void onClick(View view) {
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add(fragment.purchaseProductKey);
		Bundle querySkus = new Bundle();
		// ITEM_ID_LIST is the bundle key getSkuDetails reads the product ids from; here it holds
		// the single key.
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		try {

			Bundle ownedItems = fragment.billingService.getPurchases(3, fragment.getActivity()
					.getPackageName(), "inapp", null);
			Log.e("ownedItems", ownedItems.toString());
			// With a zero RESPONSE_CODE the owned-item, purchase-data and signature lists and the
			// continuation token are read, and the first two lists are logged.
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				Log.e("ownedSkus", ownedSkus.toString());
				ArrayList<String> purchaseDataList = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				Log.e("purchaseDataList", purchaseDataList.toString());
				ArrayList<String> signatureList = ownedItems
						.getStringArrayList("INAPP_DATA_SIGNATURE");
				String continuationToken = ownedItems
						.getString("INAPP_CONTINUATION_TOKEN");

			}
			// Asks for the details of the SKU bundle; a zero RESPONSE_CODE is required
			// before DETAILS_LIST is read.
			Bundle skuDetails = fragment.billingService.getSkuDetails(3, fragment.getActivity().getPackageName(), "inapp", querySkus);
			int respon = skuDetails.getInt("RESPONSE_CODE");
			if (respon == 0) {
				ArrayList<String> responseList = skuDetails
						.getStringArrayList("DETAILS_LIST");
				// Each DETAILS_LIST entry is a JSON string; only the entry whose productId equals
				// the fragment's key gets a buy intent.
				for (String thisResponse : responseList) {
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String price = object.getString("price");
					if (sku.equals(fragment.purchaseProductKey)) {
						System.out.println("price " + price);
						System.out.println("productId " + sku);
						// The last argument is the developer payload sent with the purchase
						// request.
						Bundle buyIntentBundle = fragment.billingService.getBuyIntent(3, fragment.getActivity()
								.getPackageName(), sku, "inapp",
								"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
						PendingIntent pendingIntent2 = (PendingIntent) buyIntentBundle
								.getParcelable("BUY_INTENT");
						// No buy intent means the item is already owned
						if (pendingIntent2 == null) {
							// billingButton is a static field of the options fragment, so this
							// hides it for every instance.
							AlarmWizard2OptionsFragment.billingButton
									.setVisibility(View.GONE);
							Toast.makeText(fragment.getActivity(),
									"Item already purchased",
									Toast.LENGTH_LONG).show();
							continue;
						}

						int intzero = Integer.valueOf(0);

						// The launch result is delivered to the hosting activity under request
						// code 1001. The fill-in intent is empty, and the flag mask, flag values
						// and extra flags are all zero.
						fragment.getActivity().startIntentSenderForResult(
								pendingIntent2.getIntentSender(),
								1001, new Intent(), Integer
										.valueOf(intzero),
								Integer.valueOf(intzero),
								Integer.valueOf(intzero));
					}
				}
			}
		} catch (RemoteException e) {

			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}
}
