/*
 * Shared static store for the app id and the parsed ad rows.
 */
package com.valtaren.ad.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListData {
	public static String AppID = "unkown";
	
	/**
	 * Column names in the order JsonData assigns them, by position, to each row's values.
	 */
	public static String[] keyData = { "adid", "name", "cpid", "condition",
										"info", "point", "loadUrl", "apkUrl", 
										"type","pointName" };
	public static List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
}
