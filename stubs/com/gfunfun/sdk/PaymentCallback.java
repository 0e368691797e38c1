// Stand-in for the com.gfunfun.sdk payment SDK, a billing service that cannot be had here.
package com.gfunfun.sdk;

import org.json.JSONObject;

/**
 * How a shown payment ended.
 */
public interface PaymentCallback {
	void cancel();

	void fail();

	void success(JSONObject details);
}
