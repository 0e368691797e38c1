/*
 * Shows a list of advertised apps fetched from a server and opens each app's "apkUrl" in a browser
 * when it is tapped. onCreate takes the callback stored under the intent's "callback_id" into
 * CallbackData.wallCallback. It reads the "appid" extra into ListData.AppID and then requests
 * UrlParams.s_ListUrl. When the reply has rc "0", it is passed to JsonData.SaveJSONArray, and
 * initView binds an ItemAdapter that reads its rows straight from the static ListData.dataList.
 * Closing the screen calls wallCallback.onClosed, and onDestroy clears that shared list.
 */
package com.valtaren.ad.ui;

import air.com.legend.KendoLegend.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valtaren.ad.Icallback.ActivityCallbackManager;
import com.valtaren.ad.Icallback.CallbackData;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ADWallActivity extends Activity {
	public static final String TAG=ADWallActivity.class.getSimpleName();
	
	/**
	 * Created only when a connection is present; the success, JSON-error and failure paths of the
	 * request each cancel it.
	 */
	ProgressDialog loadDialog;
	/**
	 * The activity itself, kept as a Context so the anonymous listeners and the adapter can pass
	 * it to toasts, dialogs and browser launches.
	 */
	private Context instance;

	/**
	 * Built in initData and shared by every row's image load: one drawable while loading, another
	 * on failure, with memory and disc caching.
	 */
	DisplayImageOptions options;
	ListView listView;
	private TextView tv_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UrlParams.isLocationResource){
			setContentView(R.layout.com_facebook_friendpickerfragment);
		}
		setContentView(ResourceHelper.getLayout(this, "ac_image_list"));

		instance=this;
		
		
		// Must run before the back view can be tapped, because both close paths call
		// CallbackData.wallCallback.onClosed.
		getIntentValue();
		
		//绑定布局
		if (UrlParams.isLocationResource){
			tv_back= this.findViewById(R.id.back);
		}
		tv_back= this.findViewById(ResourceHelper.getId(this, "back"));
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				CallbackData.wallCallback.onClosed();
			}
		});
		
		if (UrlParams.isLocationResource){
			listView= this.findViewById(R.id.list);
		}
		
		listView=findViewById(ResourceHelper.getId(this, "list"));

		
		System.out.println("ImageListActivity ---onCreate--");
		
		// initData runs first because loadNetData builds its request parameters from
		// ListData.AppID, which initData sets.
		initData();
		loadNetData(instance);			//网络下载数据
	}
	
	private void getIntentValue() {
		
		// A missing extra gives 0, and the lookup below then uses 0 as the id.
		long callback_id = getIntent().getLongExtra("callback_id",0);
		boolean isExist = ActivityCallbackManager.isCallbackExist(callback_id);
		if(isExist){
			// The returned callback is stored in the static field that the back view and the back
			// key later read.
			CallbackData.wallCallback = ActivityCallbackManager.removeCallback(callback_id);
		}else{
			MyLog.LogE(TAG, "login callback isExist", isExist+"", MyLog.getLineNumber());
		}
	}

	private void initData(){
		// Null when the intent carries no "appid" extra; this value is sent with the list request
		// and each click report.
		ListData.AppID=getIntent().getStringExtra("appid");
		
		MyLog.LogI(TAG,"AppID值为：",ListData.AppID,MyLog.getLineNumber());
		
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.com_facebook_button_check_off)
				.showImageOnFail(R.drawable.com_facebook_button_blue_pressed)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("---onResume--");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("---onStrat--");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("---onStop--");
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("---onPause--");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 翻转屏幕时，重新加载页面。
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("---onDestroy--");
		// The rows live in a static list, so clearing it here keeps them from outliving this
		// screen.
		ListData.dataList.clear();
	}

	
	private void loadNetData(Context ctx) {
		// With no connection, only a toast is shown: no dialog appears, no request is sent and the
		// list stays without an adapter.
		if (!NetUtils.IsHaveInternet(instance)) {
			ToastUtils.showToast(getString(ResourceHelper.getString(instance, "connectHttp_error")), instance,2);
		} else {
			loadDialog = DialogHelper.showProgressDialog(instance, getString(ResourceHelper.getString(instance, "dialog_loading")));
			loadDialog.show();
			Log.e("TestClient", "params = "+UrlParams.listP(ctx, ListData.AppID).toString());
			QhttpClient.get(UrlParams.s_ListUrl, UrlParams.listP(ctx, ListData.AppID), new AdResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					try {
						MyLog.LogI(TAG,"下载的数据", response.toString()+",rc = "+response.getString("rc"),MyLog.getLineNumber());
						
						// Any rc other than "0" only shows a toast and leaves the list empty.
						if (!"0".equals(response.getString("rc"))) {
							loadDialog.cancel();
							ToastUtils.showToast(getString(ResourceHelper.getString(instance, "httpData_error")), instance,2);
						} else {
							// The reply is stored first, and initView then builds an adapter whose
							// getCount reads ListData.dataList.
							JsonData.SaveJSONArray(response);
							loadDialog.cancel();
							initView();
							
						}
					} catch (JSONException e) {
						// A reply without "rc" ends here: the dialog closes and no adapter is set.
						e.printStackTrace();
						loadDialog.cancel();
					}
				}

				@Override
				public void onFailed() {
					// A failed request only closes the dialog, with no toast and no callback.
					loadDialog.cancel();
				}
			});

		}
	}
	
	private void initView() {
		
		// A new adapter on every call, so the row count is read again from ListData.dataList.
		listView.setAdapter(new ItemAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes ListData.dataList directly, matching getItem, which returns
				// the position itself.
				ImageUtil.goBrowser(instance, ListData.dataList.get(position).get("apkUrl"));
				QhttpClient.sendClickData(instance, ListData.AppID, position);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Clears the fade-in record, so images fade in again the next time they load.
		AnimateFirstDisplayListener.displayedImages.clear();	//清除已显示图片的记录
		super.onBackPressed();

	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Returning false without calling super skips the activity's default handling of the
	        // menu key.
	        if (keyCode == KeyEvent.KEYCODE_MENU) {  
	        	return false;
	        }  
	        
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// The back key notifies the callback before finishing, the reverse of the order
	        	// used by the back view.
	        	CallbackData.wallCallback.onClosed();
	        	finish();
	        	return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
	//ImageLoadingListener监听器
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so one record of shown URLs is shared by every adapter and
		 * activity instance, and each add or contains call is synchronized.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// For example, the first completed load of a URL fades in over 500 ms and is
				// recorded; a later load of the same URL appears without a fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	
	//基本Adapter
	class ItemAdapter extends BaseAdapter {

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public int getCount() {
			
			return ListData.dataList.size();
		}

		/**
		 * Returns the position, not the row's map; callers read the row from ListData.dataList.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			ViewGroup view = (ViewGroup) convertView;
			
			// A new row is inflated only when no recycled view is offered; it is inflated without
			// being attached to a parent.
			if (convertView == null) {
				view = (ViewGroup) getLayoutInflater().inflate(ResourceHelper.getLayout(ADWallActivity.this, "item_list_image"), null,false);
				for(int i=0;i<view.getChildCount();i++){
					System.out.println("chile : "+i+"  "+view.getChildAt(i));
					System.out.println(view.getChildAt(i).getTag());
				}
				holder = new ViewHolder();
				// Views are found either by generated R ids or by looking up the resource id by
				// name.
				if (UrlParams.isLocationResource){
					holder.gameName = view.findViewById(R.id.gameName);
					holder.gamePoint = view.findViewById(R.id.gamePoint);
					holder.gameInfo = view.findViewById(R.id.gameInfo);
					holder.image = view.findViewById(R.id.image);
					holder.load_apk=view.findViewById(R.id.load_apk);
				}else{
					holder.gameName = view.findViewById(ResourceHelper.getId(ADWallActivity.this, "gameName"));
					holder.gamePoint = view.findViewById(ResourceHelper.getId(ADWallActivity.this, "gamePoint"));
					holder.gameInfo = view.findViewById(ResourceHelper.getId(ADWallActivity.this, "gameInfo"));
					holder.image = view.findViewById(ResourceHelper.getId(ADWallActivity.this, "image"));
					holder.load_apk=view.findViewById(ResourceHelper.getId(ADWallActivity.this, "load_apk"));
				}
				
				// Keeping the holder in the tag lets recycled rows skip the view lookups.
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.gameName.setText(ListData.dataList.get(position).get("name"));
			holder.gameInfo.setText(ListData.dataList.get(position).get("info"));
			// Point and unit are joined with no separator, so "100" and "coins" show as
			// "100coins".
			holder.gamePoint.setText(ListData.dataList.get(position).get("point")+ListData.dataList.get(position).get("pointName"));
			
			// A new listener on each bind captures this call's position, so a recycled button acts
			// on the row it now shows.
			holder.load_apk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						ImageUtil.goBrowser(instance, ListData.dataList.get(position).get("apkUrl"));
						QhttpClient.sendClickData(ADWallActivity.this,ListData.AppID,position);
				}
			});
			
			// "loadUrl" holds the row's image address; the shared listener decides whether the
			// image fades in.
			ImageLoader.getInstance().displayImage(ListData.dataList.get(position).get("loadUrl"), holder.image, options, animateFirstListener);
			
			return view;
		}
		private class ViewHolder {
			public TextView gameName;
			public TextView gameInfo;
			public TextView gamePoint;
			public Button load_apk;
			public ImageView image;
		}
	}

	
}
