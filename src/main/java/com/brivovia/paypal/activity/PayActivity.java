/*
 * Hosts one payment through an external payment SDK. Creation builds a USD payment of quantity 1
 * from the price, description and sku in Constants, and the SDK calls back here. Each outcome
 * sends a pay event with a string code and finishes the activity.
 */
package com.brivovia.paypal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.gfunfun.sdk.GFFSDK;
import com.gfunfun.sdk.Payment;
import com.gfunfun.sdk.PaymentCallback;
import com.brivovia.paypal.utils.Constants;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity implements PaymentCallback{



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestPay();
	}


	private void requestPay() {
		Payment payment = new Payment(
				new BigDecimal(Constants.price), "USD",
				Constants.shortDescription, 1, Constants.sku);
		GFFSDK.defaultSDK().showPayment(payment, this);
	}


	protected void onResume() {
		super.onResume();
	}


	protected void onDestroy() {
		super.onDestroy();
		// The shared context is cleared when the activity is destroyed, so Constants.fcontext must
		// be set again before the next payment can report.
		Constants.fcontext=null;
		finish();
	}


	@Override
	public void cancel() {
		JSONObject Json=new JSONObject();
		try {
			Json.put("code", "2");
		} catch (JSONException e) {
			Log.e(Constants.MAIN_TAG, e.getMessage());
		}
		Constants.fcontext.dispatchStatusEventAsync(Constants.PAY_TAG, Json.toString());
		finish();
	}


	@Override
	public void fail() {
		JSONObject Json=new JSONObject();
		try {
			Json.put("code", "3");
		} catch (JSONException e) {
			Log.e(Constants.MAIN_TAG, e.getMessage());
		}
		Constants.fcontext.dispatchStatusEventAsync(Constants.PAY_TAG, Json.toString());
		finish();
	}


	@Override
	public void success(JSONObject Json) {
		// The SDK's result object is forwarded with code "1" added; cancel sends "2" and fail
		// sends "3".
		try {
			Json.put("code", "1");
		} catch (JSONException e) {
			Log.e(Constants.MAIN_TAG, e.getMessage());
		}
		Constants.fcontext.dispatchStatusEventAsync(Constants.PAY_TAG, Json.toString());
		finish();
	}

}
