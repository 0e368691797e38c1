/*
 * Process-wide static state: event tags, the purchase intent action, and values that Init and Pay
 * store for the billing activity and listeners to read later.
 */
package com.brivovia.gp.utils;

import com.adobe.fre.FREContext;

public class Constants {
	public static final String MAIN_TAG = "GooglePlayAne";
	public static final String PAY_TAG = "GooglePlayPay";
	public static final String INIT_TAG = "GooglePlayInit";
	public static final String PAY_ACTION = "gp.pay";
	public static String publicKey = "";
	public static  String sku = "";
	public static  String[] skus = null;
	public static Boolean isDebug = false;
	public static FREContext fcontext = null;
}
