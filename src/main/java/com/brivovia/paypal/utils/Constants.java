/*
 * Holds process-wide mutable state shared by the extension functions: the latest caller context
 * plus the most recent init and payment arguments, each overwritten by later calls.
 */
package com.brivovia.paypal.utils;

import com.adobe.fre.FREContext;

public class Constants {
	public static FREContext fcontext = null;
	public static final String MAIN_TAG = "PATPALAne";
	public static final String PAY_ACTION = "PATPAL.PAY";
	public static final String INIT_TAG = "PATPALinit";
	public static final String PAY_TAG = "PATPALpay";
	public static String shortDescription = "";
	public static String price = "";
	public static String sku = "";
	public static String clientId = "";
}
