/*
 * Lazily created singleton around the in-app billing helper. init builds the helper from Constants
 * and, after setup succeeds, reports initSuccess and consumes any owned item in Constants.skus.
 * pay launches a purchase from an activity. The result comes back through handleActivityResult,
 * the purchase listener consumes the item, and the consume listener reports its details on the pay
 * event. init must run before pay or handleActivityResult, both of which use mHelper directly.
 */
package com.brivovia.gp.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlayBilling {
	 static final int RC_REQUEST = 10001; // 请求码
	 private static GooglePlayBilling mInstance = null;
	 private Activity currentActivity = null;
	 IabHelper mHelper;
	/**
	 * The first call creates the instance and every later call returns it, so the helper and the
	 * current activity are shared by all callers.
	 */
	public static GooglePlayBilling getInstance(){
		if (mInstance == null) {
			mInstance = new GooglePlayBilling();
		}
		return mInstance;
	}

	public Boolean isSetHelper(){
		
		if(mHelper == null){
			return false;
		}else{
			return true;
		}
	}
	
	// 提供查询（查询在应用内结算是否支付成功）完成时的侦听器。
	// 消耗该商品将允许用户在未来购买该商品。
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			
			if (mHelper == null)
				return;
			
			if (result.isFailure()) {
				return;
			}
			
			// Consumes each owned sku in the list so it can be bought again. Each consume reports
			// through mConsumeFinishedListener, so each success emits a pay event just as a new
			// purchase would.
			int num = Constants.skus.length;
			for(int i = 0; i < num; i++){
				Purchase p = inventory.getPurchase(Constants.skus[i]);
				if(p != null && verifyDeveloperPayload(p)){
					mHelper.consumeAsync(p, mConsumeFinishedListener);
				}
			}		
		}
	};
	
	// 当应用内计费处理完成打电话。
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper == null)
				return;
			// A failure or a rejected payload finishes the hosting activity and sends no pay
			// event.
			if (result.isFailure()) {
				destroyActivity();
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				destroyActivity();
				return;
			}
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}

	};
	
	// 当消耗操作完成时调用
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null)
				return;
			// A failed consume sends no event but still finishes the activity below; on success
			// the event carries code 0 and the purchase fields.
			if (result.isSuccess()) {
				JSONObject Json=new JSONObject();
				try {
					Json.put("code", 0);
					Json.put("state", purchase.getPurchaseState());
					Json.put("time", purchase.getPurchaseTime());
					Json.put("payload", purchase.getDeveloperPayload());
					Json.put("itemType", purchase.getItemType());
					Json.put("orderId", purchase.getOrderId());
					Json.put("originalJson", purchase.getOriginalJson());
					Json.put("signature", purchase.getSignature());
					Json.put("token", purchase.getToken());
				} catch (JSONException e) {
					Log.e(Constants.MAIN_TAG, e.getMessage());
				}
				// fcontext is whichever context Init or Pay stored last.
				Constants.fcontext.dispatchStatusEventAsync(Constants.PAY_TAG,
						Json.toString());
			}
			destroyActivity();
		}
	};

	public void init() {

		mHelper = new IabHelper(Constants.fcontext.getActivity(),
				Constants.publicKey);
		mHelper.enableDebugLogging(Constants.isDebug);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					Log.d(Constants.MAIN_TAG, "setup_success");
					if (mHelper == null)
						return;
					JSONObject Json = new JSONObject();
					try {
						Json.put("code", 0);
						Json.put("msg", "initSuccess");
						// Only the first sku is reported.
						Json.put("skus", Constants.skus[0]);
					} catch (JSONException e) {
						Log.e(Constants.MAIN_TAG, e.getMessage());
					}
					Constants.fcontext.dispatchStatusEventAsync(
							Constants.INIT_TAG, Json.toString());
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}

			}
		});
	}
	
	public void pay(Activity activity, String sku) {
		// Stored so the listeners can finish this activity once the purchase ends.
		currentActivity = activity;
		mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST,
				mPurchaseFinishedListener);
	}
	
	boolean verifyDeveloperPayload(Purchase p) {
		// 有效载荷未校验，所有购买均视为有效
		return true;
	}
	
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	protected void destroyActivity() {
		if(currentActivity != null){
			currentActivity.finish();
			currentActivity=null;
		}
	}



}
