/*
 * Shows one advertised app as a single image in a dialog that can't be cancelled. loadSingleWall
 * shows a progress dialog, stores appid in ListData.AppID, builds the image options and requests
 * UrlParams.s_SingleUrl. When the reply has rc "0", it is saved through JsonData.SaveJSONArray,
 * and showDialog displays the first row of ListData.dataList. Tapping the image opens that row's
 * "apkUrl" and reports position 0. The close button clears the list and calls callback.onClosed,
 * while error replies, exceptions and failed requests call callback.onError.
 */
package com.valtaren.ad.ui;

import air.com.legend.KendoLegend.R;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.data.ListData;
import com.valtaren.ad.http.AdResponseHandler;
import com.valtaren.ad.http.JsonData;
import com.valtaren.ad.http.QhttpClient;
import com.valtaren.ad.http.UrlParams;
import com.valtaren.ad.ui.helper.DialogHelper;
import com.valtaren.ad.ui.helper.ResourceHelper;
import com.valtaren.ad.utils.ImageUtil;
import com.valtaren.ad.utils.MyLog;
import com.valtaren.ad.utils.NetUtils;
import com.valtaren.ad.utils.ToastUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Not an Activity: every member is static, so the dialog, options and listener record are shared
 * across calls.
 */
public class SingleImageActivity {
	public static final String TAG=SingleImageActivity.class.getSimpleName();
	/**
	 * This is static, so a second loadSingleWall call cancels the dialog of the first before it
	 * replaces the reference.
	 */
	static ProgressDialog loadDialog;
	/**
	 * Replaced on each loadSingleWall call and read later by showDialog.
	 */
	public static DisplayImageOptions options;

	public static void loadSingleWall(final Context ctx,String appid,IDispatcherCallback callback) {
		if (loadDialog != null) {
			loadDialog.cancel();
		}
		loadDialog = DialogHelper.showProgressDialog(ctx, ctx.getString(ResourceHelper.getString(ctx, "dialog_loading")));
		loadDialog.show();
		ListData.AppID=appid;
		
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.com_facebook_button_check_off)
				.showImageOnFail(R.drawable.com_facebook_button_blue_pressed)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		// Called last because the request parameters are built from the ListData.AppID set above.
		loadListData(ctx,callback);

	}

	private static void showDialog(final Context ctx,final IDispatcherCallback callback) {

		final AlertDialog dlg = new AlertDialog.Builder(ctx).create();
		
		// Back presses and outside taps don't dismiss it, so the close button is the only path
		// that calls onClosed.
		dlg.setCancelable(false);
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// the place of the AlertDialog's own.
		dlg.show();
		
		ImageView image_show ;
		Window window = dlg.getWindow();

		if (UrlParams.isLocationResource){
			window.setContentView(R.layout.com_facebook_picker_checkbox);
			image_show=window.findViewById(R.id.image_show);
			image_show.setImageResource(R.drawable.com_facebook_button_check);
		}else{
			window.setContentView(ResourceHelper.getLayout(ctx, "rk_adheader_layout"));
			image_show = window.findViewById(ResourceHelper.getId(ctx, "image_show"));
			image_show.setImageResource(ResourceHelper.getDrawable(ctx, "ic_launcher"));
		}
		
		
		ImageButton btn_close = null;
		if (UrlParams.isLocationResource){
			btn_close = window.findViewById(R.id.close_image);
		}else{
			btn_close = window.findViewById(ResourceHelper.getId(ctx, "close_image"));
		}
		
		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				// Clears the shared rows before notifying the caller.
				ListData.dataList.clear();
				callback.onClosed();
			}
		});

		loadDialog.cancel();
		// Reads row 0, so the list must hold at least one row. If it is empty, get(0) throws into
		// the caller's catch, which calls onError after this dialog is already showing.
		ImageLoader.getInstance().displayImage(ListData.dataList.get(0).get("loadUrl"), image_show, options, new AnimateFirstDisplayListener());
		
		image_show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					ImageUtil.goBrowser(ctx, ListData.dataList.get(0).get("apkUrl"));
					QhttpClient.sendClickData(ctx, ListData.AppID,0);
			}
		});
		
	}

	private static void loadListData(final Context ctx,final IDispatcherCallback callback){
		QhttpClient.get(UrlParams.s_SingleUrl, UrlParams.listP(ctx,ListData.AppID), new AdResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				
				// Connectivity is checked only after a reply arrives; if none is reported, a toast
				// shows and the dialog closes without any callback.
				if(!NetUtils.IsHaveInternet(ctx)){
					ToastUtils.showToast(ctx.getString(ResourceHelper.getString(ctx, "connectHttp_error")), ctx,2);
					loadDialog.cancel();
				}else{
					try {
						MyLog.LogI(TAG,"下载的数据",response.toString()+",rc = "+response.getString("rc"),MyLog.getLineNumber());
						
						if (!"0".equals(response.getString("rc"))) {
							// Unlike the wall, this shows the server's own "msg" text. A missing
							// "msg" throws into the catch below.
							ToastUtils.showToast( response.getString("msg"), ctx,2);
							loadDialog.cancel();
							callback.onError();
						} else {
							JsonData.SaveJSONArray(response);
							loadDialog.cancel();
							showDialog(ctx,callback);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.d("TAG", "ImageViewLoder exception = "+e.toString());
						loadDialog.cancel();
						callback.onError();
					}
				}
				
			}

			@Override
			public void onFailed() {
				// A failed request closes the dialog and reports an error, with no toast.
				loadDialog.cancel();
				callback.onError();
			}
		});
		
		
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A record separate from the wall screen's, so an image already seen there still fades in
		 * here the first time.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
