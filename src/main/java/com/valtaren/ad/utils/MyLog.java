/*
 * Writes info and error log lines prefixed with a line number that the caller passes in, which
 * getLineNumber can supply.
 */
package com.valtaren.ad.utils;

import android.util.Log;

public class MyLog {

	public static void LogI(String tag, String title, String text, int line) {
		Log.i(tag, format(title, text, line));
	}

	public static void LogE(String tag, String title, String text, int line) {
		Log.e(tag, format(title, text, line));
	}

	/**
	 * 调用处的行号
	 */
	public static int getLineNumber() {
		// Frame 0 is getLineNumber itself, so frame 1 is the method that called it.
		return new Throwable().getStackTrace()[1].getLineNumber();
	}

	private static String format(String title, String text, int line) {
		return "[line " + line + "] " + title + " " + text;
	}
}
