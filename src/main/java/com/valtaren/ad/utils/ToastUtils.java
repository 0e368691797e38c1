/*
 * Shows text in a toast; duration takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package com.valtaren.ad.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(String text, Context context, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
