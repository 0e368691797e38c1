/*
 * Turns the "content" array of a server reply into rows appended to ListData.dataList, one map per
 * inner array.
 */
package com.valtaren.ad.http;

import com.valtaren.ad.data.ListData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonData {
	public static final String TAG = JsonData.class.getSimpleName();
	// 保存JSONArray数据
	public static void SaveJSONArray(JSONObject object) {
		try {
			JSONArray sourceArray = object.getJSONArray("content");
			if (sourceArray != null) {
				int listSize = sourceArray.length();
				for (int i = 0; i < listSize; i++) {
					JSONArray adValues = sourceArray.getJSONArray(i);
					if (adValues != null) {
						HashMap<String, String> adData = new HashMap<String, String>();
						for (int j = 0; j < adValues.length(); j++) {
							// The j-th value goes under keyData[j], so each inner array is
							// expected to hold at most ten values, in keyData's order.
							adData.put(ListData.keyData[j], adValues.getString(j));
						}
						ListData.dataList.add(adData);
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed and ends parsing, and rows added before it stay in
			// dataList.
			e.printStackTrace();
		}
	}
}
