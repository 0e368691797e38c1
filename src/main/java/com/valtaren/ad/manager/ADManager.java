/*
 * Entry point for the ad features. One shared instance, created by getInstance, sets up the global
 * ImageLoader, and each public method sends a GET request through QhttpClient with parameters from
 * UrlParams, then reports the reply to an IDispatcherCallback. loadADView asks whether ads are
 * available. showADWallView and showADInterstitialView build on it and, when the reply's content
 * flags allow, open the ad wall Activity or the interstitial. The point check, point consumption
 * and test activation calls pass server replies to the caller's callback, and request failures go
 * to onError.
 */
package com.valtaren.ad.manager;

import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.valtaren.ad.Icallback.ActivityCallbackManager;
import com.valtaren.ad.Icallback.IDispatcherCallback;
import com.valtaren.ad.http.AdResponseHandler;
import com.valtaren.ad.http.QhttpClient;
import com.valtaren.ad.http.UrlParams;
import com.valtaren.ad.ui.ADWallActivity;
import com.valtaren.ad.ui.SingleImageActivity;
import com.valtaren.ad.ui.helper.ResourceHelper;
import com.valtaren.ad.utils.MyLog;
import com.valtaren.ad.utils.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ADManager {
	
    public static final String TAG = ADManager.class.getSimpleName();
    private static ADManager instance = null;
    /**
     * Stores the context from construction; the request methods use the ctx passed to each call
     * instead.
     */
    Context context = null;

    /**
     * Configures the global ImageLoader with lowered thread priority, newest-first task order and
     * MD5-named disk cache files.
     */
    public ADManager(Context con) {
    	context = con;
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(imageLoaderConfiguration); // 完成初始化
	}
    
    /**
     * Synchronized so concurrent first calls create only one instance; the context given on that
     * first call is the one kept, and later contexts are ignored.
     */
    public synchronized static ADManager getInstance(Context context) {
        if (instance == null) {
            instance = new ADManager(context);
        }
        return instance;
    }
    /**
     * 查询广告是否可用   appid 应用在服务器的APPID    callback 查询结果的回调
     */
    public void loadADView(final Context ctx, final String appid, final IDispatcherCallback callback) {
        QhttpClient.get(UrlParams.s_loadViewUrl, UrlParams.getLoadViewP(ctx, appid), new AdResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                // Only an rc of "0" reaches onFinish; a missing rc throws and is printed, and then
                // no callback method runs.
                try {
                    String rc = object.getString("rc");
                    if ("0".equals(rc)) {
                    	// 加载成功，回调出去
                    	callback.onFinish(object);
                    }else {
                    	callback.onError();
                    }
                    // Logging follows the callback, so an exception thrown by the caller's
                    // onFinish skips the log and is printed by the catch below.
                    MyLog.LogI(TAG, "查询广告是否可用", object.toString(), MyLog.getLineNumber());
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailed() {
                // A failed request maps to onError, the same as a non-zero rc.
                callback.onError();
            }
        });
    }
    public void showADWallView(final Context ctx, final String appid, final IDispatcherCallback callback) {
        loadADView(ctx, appid, new IDispatcherCallback() {
			
			@Override
			public void onFinish(JSONObject object) {
				// loadADView only calls this for an rc of "0", so the wall opens when
				// content.offerwall is true; when it is false, neither of the caller's callback
				// methods runs.
				try {
	                String rc = object.getString("rc");
	                if ("0".equals(rc)) {
	                	// 加载成功，跳转Activity
	                	if (object.getJSONObject("content")!=null) {
	                		if (object.getJSONObject("content").getBoolean("offerwall")) {
	                			// 广告墙是否打开
	                			long callbackId = ActivityCallbackManager.addCallback(callback);
	                			// At this point the caller's callback is stored in
	                			// ActivityCallbackManager, and only its numeric id travels as the
	                			// callback_id extra, together with appid.
	                			Intent intent = new Intent(ctx,ADWallActivity.class);
	                			intent.putExtra("appid", appid);
	                			intent.putExtra("callback_id", callbackId);
	                			ctx.startActivity(intent);
	                		}
						}
	                }
	            } catch (JSONException e) {
	            	e.printStackTrace();
	            }
			}

			@Override
			public void onError() {
				callback.onError();
			}

			// loadADView never calls onClosed, so this stays empty.
			@Override
			public void onClosed() {
			}
		});
    }
    public void showADInterstitialView(final Context ctx, final String appid, final IDispatcherCallback callback) {
        loadADView(ctx, appid, new IDispatcherCallback() {
			
			@Override
			public void onFinish(JSONObject object) {
				try {
	                String rc = object.getString("rc");
	                if ("0".equals(rc)) {
	                	// 加载成功，显示插屏广告
	                	if (object.getJSONObject("content") != null) {
	                		// When content.banner is true, the caller's callback is handed on to
	                		// SingleImageActivity.loadSingleWall; otherwise no callback method
	                		// runs.
	                		if (object.getJSONObject("content").getBoolean("banner")) {
								// 插屏广告是否打开
	                			SingleImageActivity.loadSingleWall(ctx, appid, callback);
	                		}                		
						}
	                }
	            } catch (JSONException e) {
	            	e.printStackTrace();
	            }
			}

			@Override
			public void onError() {
				callback.onError();
			}

			@Override
			public void onClosed() {
			}
		});
    }
    
    /**
     * 查询积分
     * @param callback 获取到服务器数据
     */
    public void checkPointWithTotalPoint(final Context ctx, final String appid, final IDispatcherCallback callback) {
    	// The reply is forwarded whatever its rc, so the caller must inspect the JSON itself.
    	QhttpClient.get(UrlParams.s_CheckPointUrl, UrlParams.getCheckPointP(ctx, appid), new AdResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                callback.onFinish(object);
                MyLog.LogI(TAG, "查询积分", object.toString(), MyLog.getLineNumber());
            }

            @Override
            public void onFailed() {
                callback.onError();
            }
        });
	}
    /**
     * 扣除积分
     * @param appid  应用在服务器的APPID
     * @param subpoint 扣除的积分数
     */
    public void consumedIntegral(final Context ctx, final String appid, int subpoint, final IDispatcherCallback callback) {
    	// Only 1 to 9999 points are sent. A value such as 0 or 10000 shows the point_illegal toast
    	// instead, and in that case no callback method runs.
    	if (subpoint<=0 || subpoint>=10000) {
    		String subStr = ctx.getString(ResourceHelper.getString(ctx, "point_illegal"));
    		ToastUtils.showToast(subStr, ctx, 2);
		}else {
			QhttpClient.get(UrlParams.s_UsePointUrl, UrlParams.getUsePointP(ctx, appid,subpoint), new AdResponseHandler() {
	            @Override
	            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
	                super.onSuccess(statusCode, headers, object);
	                try {                	
	                    // As with the point check, the reply reaches onFinish whatever its rc.
	                    callback.onFinish(object);
	                    MyLog.LogI(TAG, "查询积分", object.toString(), MyLog.getLineNumber());
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }

	            @Override
	            public void onFailed() {
	                callback.onError();
	            }
	        });
		}
	}
    
    /**
     * Uses the same rc rule as loadADView, with "0" going to onFinish and anything else to
     * onError, but calls the activation endpoint with cpid and adtype instead of appid.
     */
    public void TestActivity(final Context ctx, final String cpid, String adtype, final IDispatcherCallback callback) {
        QhttpClient.get(UrlParams.s_test_Activity, UrlParams.getTestActivity(ctx, cpid, adtype), new AdResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                super.onSuccess(statusCode, headers, object);
                try {
                    String rc = object.getString("rc");
                    if ("0".equals(rc)) {
                    	// 加载成功，回调出去
                    	callback.onFinish(object);
                    }else {
                    	callback.onError();
                    }
                    MyLog.LogI(TAG, "测试激活", object.toString(), MyLog.getLineNumber());
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                callback.onError();
            }
        });
    }
}
