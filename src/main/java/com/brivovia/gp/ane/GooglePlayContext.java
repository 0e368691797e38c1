/*
 * Exposes the Google Play billing functions to the AIR runtime: getFunctions maps the names Init
 * and Pay to new function objects each time it is called.
 */
package com.brivovia.gp.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brivovia.gp.func.Init;
import com.brivovia.gp.func.Pay;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();
		funcs.put("Init", new Init());
		funcs.put("Pay", new Pay());
		return funcs;
	}
}
