/*
 * Builds two kinds of dialog from a Context and returns them without calling show(), so each
 * caller decides when to show and dismiss the returned dialog.
 */
package com.valtaren.ad.ui.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * 显示加载对话框
	 */
	public static ProgressDialog showProgressDialog(Context ctx, String message) {
		ProgressDialog dialog = new ProgressDialog(ctx);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(message);
		// Back presses and outside taps cannot close the spinner, so the caller must dismiss it
		// when its work ends.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * 显示警告对话框
	 * 
	 * @param message
	 *            对话框信息
	 * @param l
	 *            点击事件
	 */
	public static AlertDialog showAlertDialog(Context ctx, String message, DialogInterface.OnClickListener l,
			DialogInterface.OnClickListener closeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(message);
		// Button labels are looked up by resource name through ResourceHelper, whose result is
		// passed to ctx.getString as a resource id.
		builder.setPositiveButton(ctx.getString(ResourceHelper.getString(ctx, "ensure")), l);
		builder.setNegativeButton(ctx.getString(ResourceHelper.getString(ctx, "cancel")), closeListener);
		return builder.create();
	}
}
