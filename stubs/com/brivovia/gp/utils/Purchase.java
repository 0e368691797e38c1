// Stand-in for the Google Play billing helper (IabHelper and its classes), a billing service.
package com.brivovia.gp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bought item. Its original JSON holds the order's fields; the signature is a digest of that
 * JSON, since no store key signs it here.
 */
public class Purchase {
	final String sku;
	final String itemType = IabHelper.ITEM_TYPE_INAPP;
	final String orderId;
	final long purchaseTime;
	final int purchaseState = 0;
	final String developerPayload;
	final String token = UUID.randomUUID().toString();
	final String originalJson;
	final String signature;

	Purchase(String sku, String orderId, String developerPayload) {
		this.sku = sku;
		this.orderId = orderId;
		this.developerPayload = developerPayload;
		this.purchaseTime = System.currentTimeMillis();
		try {
			originalJson = toJson().toString();
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
			signature = Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("orderId", orderId);
		json.put("productId", sku);
		json.put("purchaseTime", purchaseTime);
		json.put("purchaseState", purchaseState);
		json.put("developerPayload", developerPayload);
		json.put("purchaseToken", token);
		return json;
	}

	public String getItemType() { return itemType; }
	public String getOrderId() { return orderId; }
	public long getPurchaseTime() { return purchaseTime; }
	public int getPurchaseState() { return purchaseState; }
	public String getDeveloperPayload() { return developerPayload; }
	public String getToken() { return token; }
	public String getOriginalJson() { return originalJson; }
	public String getSignature() { return signature; }
}
