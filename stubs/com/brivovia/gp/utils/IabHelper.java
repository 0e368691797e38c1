// Stand-in for the Google Play billing helper (IabHelper and its classes), a billing service.
package com.brivovia.gp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Answers unpaid: a purchase fails with BILLING_RESPONSE_RESULT_USER_CANCELED unless a test's own
 * call to approveNextPurchase() made it pay. What is bought stays owned, in one inventory for the
 * whole process, until it is consumed. It opens no screen, so every listener is called at once.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final String ITEM_TYPE_INAPP = "inapp";
	private static final String TAG = "IabHelper";
	private static final Inventory owned = new Inventory();
	private static boolean approveNext;
	private static int orders;
	private boolean debugLog;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the next purchase is paid. */
	public static void approveNextPurchase() {
		approveNext = true;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		synchronized (owned) {
			inventory.purchases.putAll(owned.purchases);
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (!approveNext) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
			return;
		}
		approveNext = false;
		Purchase purchase = new Purchase(sku, "GPA.stand-in." + (++orders), "");
		synchronized (owned) {
			owned.purchases.put(sku, purchase);
		}
		if (debugLog) {
			Log.d(TAG, "Purchase successful: " + purchase.getOriginalJson());
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean removed;
		synchronized (owned) {
			removed = owned.purchases.remove(purchase.sku, purchase);
		}
		listener.onConsumeFinished(purchase, removed
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.sku)
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.sku));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
