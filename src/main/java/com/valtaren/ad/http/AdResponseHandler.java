package com.valtaren.ad.http;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A JSON response handler whose failed requests all end in onFailed(): no connection or a timeout
 * (no body), or an error status with a JSON or a text body.
 */
public abstract class AdResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Both failure overloads of the library end here, so a subclass overrides onFailed only and
	 * gets no status or body.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onFailed();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailed();
	}

	public abstract void onFailed();
}
