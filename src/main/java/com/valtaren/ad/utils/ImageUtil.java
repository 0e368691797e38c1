/*
 * Starts an ACTION_VIEW intent for the url; without FLAG_ACTIVITY_NEW_TASK the context must be an
 * Activity.
 */
package com.valtaren.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ImageUtil {

	/**
	 * 用浏览器打开 url
	 */
	public static void goBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
