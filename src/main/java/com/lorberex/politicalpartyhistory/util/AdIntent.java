/*
 * Turns a tap on an ad, given by page and position, into an Activity launch, reading the ad from a
 * map keyed by page number as a string, the shape JSONUtils.getAdResult builds. setListIntent
 * instead forwards a title and category id to a JEventInterface callback, and does nothing until
 * setJei or the public field supplies one.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lorberex.politicalpartyhistory.Interface.JEventInterface;
import com.lorberex.politicalpartyhistory.activity.NewsListActivity;
import com.lorberex.politicalpartyhistory.activity.WebViewActivity;
import com.lorberex.politicalpartyhistory.entity.AdData;

import java.util.HashMap;
import java.util.List;

public class AdIntent {

	private Context context;
	private HashMap<String, List<AdData>> adMap;
	public JEventInterface jei;

	public AdIntent(Context context, HashMap<String, List<AdData>> adMap) {

		this.context = context;
		this.adMap = adMap;
	}
	
	/**
	 * 根据id类型跳转
	 * @param title
	 */
	public void setListIntent(String title, String categoryId) {
		
			if (jei != null) {
				Log.i("----------", "--------jei is not null");
				jei.intentList(title, categoryId);
		}
	}
	/**
	 * 设置回调
	 * @param mJei
	 */
	public void setJei(JEventInterface mJei) {
		this.jei = mJei;
	}

	
	public void setIntent(int page, int position) {

		
		Intent intent;
		
		// An empty map ends the call silently. Otherwise page must be an existing key and position
		// a valid index in that page's list: page 0, position 2 reads the third ad under key "0".
		if (adMap.size() > 0) {

			// ｛ "1" : [ { "site": "1", "adId": "1", "imgurl":"", "title": "",
			// "desc": "", "endTimemill" : "154893543854", "actionType":
			// "1","actionUrl": "" "guid": "" "
			// showtitle": "" "startTimemill" : ""
			// }] ｝
			String actionType = adMap.get(page + "").get(position).getActionType();
			Log.i("ActionType", actionType + "");
			if (actionType.equals("1")) {
				// 页面离开
				
				intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("newsUrl", adMap.get(page + "")
						.get(position).getActionUrl());
				intent.putExtra("imageUrl", adMap.get(page + "")
						.get(position).getImgUrl());
			

			} else if(actionType.equals("6")){
				
				// 专题类跳列表
				
				intent = new Intent(context, NewsListActivity.class);
				intent.putExtra("title", adMap.get(page + "").get(position).getTitle());
				intent.putExtra("id", adMap.get(page + "").get(position).getCategoryid());
				
			} else {
				// 其他类型
				
				ToastUtil.showToast(context, 1004, Toast.LENGTH_LONG);
				// Returning here skips startActivity, because no intent was built for action types
				// other than "1" and "6".
				return;
			}

			context.startActivity(intent);
			
		}
		
	}
}
