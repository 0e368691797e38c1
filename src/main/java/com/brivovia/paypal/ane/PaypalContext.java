/*
 * Exposes the PayPal functions to the AIR runtime: getFunctions maps InitSDK, Pay and Exit to new
 * function objects on each call, and dispose releases nothing.
 */
package com.brivovia.paypal.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brivovia.paypal.func.Exit;
import com.brivovia.paypal.func.InitSDK;
import com.brivovia.paypal.func.Pay;

import java.util.HashMap;
import java.util.Map;

public class PaypalContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();
		funcs.put("InitSDK", new InitSDK());
		funcs.put("Pay", new Pay());
		funcs.put("Exit", new Exit());
		return funcs;
	}
}
