/*
 * Fetches a URL with GET, stores the text body in an ACache under a caller-chosen key and reports
 * the outcome to one registered listener. A successful reply overwrites the cache entry before the
 * listener is told. On failure the last cached text for that key is handed on as a success, so the
 * listener sees success false only when no entry exists. The constructor reads
 * MyApplication.getInstance(), so it needs the application to be created first.
 */
package com.lorberex.politicalpartyhistory.util;

import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpManager {
	public static final String KEY_LIVELIST = "cache_liveList";// 频道列表
	public static final String KEY_CHANNEL = "cache_channel";// 频道详请
	public static final String KEY_LIVEINDEX = "cache_liveIndex";// 直播首页
	public static final String KEY_NEWSINDEX = "cache_newsIndex";// 新闻首页
	public static final String KEY_ADMAIN = "cache_admain";// 主页广告
	public static final String KEY_NEWSTYPE = "cache_newsType";// 主页分类
	public static final String KEY_FIRSTINDEX = "cache_firstIndex";
	public static final String KEY_NEWSHOTLIST = "cache_newsHotList";

	public static final String NEW_KEY_ADMAIN = "new_cache_admain";// 主页广告

	private ACache mCache;

	public HttpManager() {
		mCache = ACache.get(MyApplication.getInstance()
				.getApplicationContext());
	}

	public String getCache(String key) {
		return mCache.getAsString(key);
	}

	public void get(final String key, String url, boolean showStr) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Caching before the callback means a later failed request for the same
						// key can fall back to this body.
						mCache.put(key, responseInfo.result);
						setCallBack(key, true, responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// 请求失败时优先使用缓存
						String result = mCache.getAsString(key);
						// A null from the cache counts as no entry; then the error message goes
						// out as the result with success false.
						if(result != null){
							setCallBack(key, true, result);
						}else {
							setCallBack(key, false, msg);
						}
					}
				});
	}
	
	/**
	 * Without a listener the result is dropped, though the cache write in onSuccess has already
	 * happened by then.
	 */
	private void setCallBack(String key,boolean success,String result) {
		if(mListener!=null){
			mListener.onHttpCallBack(key, success, result);
			System.out.println("key:"+key+"---success:"+success+"-----result:"+result);
		}
	}
	
	private OnHttpCallBackListener mListener;
	public void setOnHttpCallBackListener(OnHttpCallBackListener listener){
		mListener = listener;
	}
	
	public interface OnHttpCallBackListener {
		/**
		 * 请求结果回调
		 * @param key 缓存key
		 * @param success true 获取成功 false 获取失败
		 * @param result 获取结果
		 */
		void onHttpCallBack(String key,boolean success,String result);
	}
}
