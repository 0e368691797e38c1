// Stand-in for the com.gfunfun.sdk payment SDK, a billing service that cannot be had here.
package com.gfunfun.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers unpaid: a payment before init fails, after it is cancelled. Only a test's own call to
 * approveNextPayment() makes the next payment succeed.
 */
public class GFFSDK {
	private static final GFFSDK sdk = new GFFSDK();
	private Config config;
	private boolean approveNext;

	public static GFFSDK defaultSDK() {
		return sdk;
	}

	public void init(Activity activity, Config config, boolean debug) {
		this.config = config;
	}

	/** For tests only: the next payment is paid. */
	public void approveNextPayment() {
		approveNext = true;
	}

	public void showPayment(Payment payment, PaymentCallback callback) {
		if (config == null) {
			callback.fail();
		} else if (!approveNext) {
			callback.cancel();
		} else {
			approveNext = false;
			JSONObject details = new JSONObject();
			try {
				details.put("amount", payment.amount.toPlainString());
				details.put("currency", payment.currency);
				details.put("description", payment.description);
				details.put("quantity", payment.quantity);
				details.put("sku", payment.sku);
				details.put("clientId", config.clientId);
			} catch (JSONException e) {
				callback.fail();
				return;
			}
			callback.success(details);
		}
	}
}
