/*
 * Parses entrance and ad service replies. getAdResult turns the "datas" array into a map from page
 * index, as a string, to that page's list of AdData. getHistoryDetail collects the "name" of each
 * object in a JSON array. getServerUrl reads the server addresses, sets them on the MyApplication
 * instance and saves them to the "server" SharedPreferences file. Each method catches
 * JSONException and returns what it has built so far instead of throwing.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lorberex.politicalpartyhistory.entity.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

	/** 服务器地址存储名 */
	public static final String SERVER = "server";
	/** epg */
	public static final String APPEPG = "appepg";
	/** cms点播地址*/
	public static final String CMS = "cms";
	/** 非广电cms*/
	public static final String NEWCMS = "newscms";
	/** 互动服务器*/
	public static final String UGC = "ucg";
	/**统计服务器地址*/
	public static final String PMS = "pms";
	/** TMS服务器地址*/
	public static final String TMS = "tms";
	/** AAA服务器地址*/
	public static final String AAA = "aaa";
	/** UGMS服务器地址*/
	public static final String UGMS = "ugms";
	/** 评论服务器地址 */
	public static final String COMMENT = "comment";
	/** DAMS服务器地址*/
	public static final String DAMS = "dams";
	/** 点点数据地址*/
	public static final String DDHOST = "ddhost";
	/** 商品服务器地址*/
	public static final String MALL = "mall";
	/** 点点wap资源库*/
	public static final String MCMS = "mcms";
	/** 商品wap地址*/
	public static final String WAP = "wap";
	
	
	/**
	 * Each element of "datas" becomes one page: two elements holding 3 and 1 adRooms give {"0":
	 * three ads, "1": one ad}, keyed the way AdIntent.setIntent looks pages up. Every listed key
	 * is read with getString, which throws when a key is missing, so one incomplete ad ends
	 * parsing: pages already put are kept, while the page being built and all later ones are
	 * dropped. An unparseable string returns an empty map.
	 */
	public static final HashMap<String, List<AdData>> getAdResult(
			String result) {

		HashMap<String, List<AdData>> adMap = new HashMap<String, List<AdData>>();

		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing "datas" throws JSONException and yields an empty map; a value that is not
			// an array fails the cast with ClassCastException, which is not caught here.
			JSONArray datas = (JSONArray) jsonObject.get("datas");
			for (int i = 0; i < datas.length(); i++) {
				List<AdData> adList = new ArrayList<AdData>();
				JSONArray adRooms = datas.getJSONObject(i).getJSONArray(
						"adRooms");
				for (int j = 0; j < adRooms.length(); j++) {
					JSONObject jb = adRooms.getJSONObject(j);
					AdData adData = new AdData();
					adData.setActionType(jb.getString("actionType"));

					adData.setActionUrl(jb.getString("actionUrl"));
					adData.setAdId(jb.getString("adId"));
					adData.setDesc(jb.getString("desc"));
					adData.setGuid(jb.getString("guid"));
					adData.setImgUrl(jb.getString("imgurl"));
					
					adData.setShowType(jb.getString("showType"));
					adData.setShowTitle(jb.getString("showtitle"));
					
					adData.setTitle(jb.getString("title"));
					
					adData.setListtype(jb.getString("listType"));
					adData.setCategoryid(jb.getString("categoryId"));
					adData.setSeriesflag(jb.getString("seriesflag"));
					
					adData.setEndTime(jb.getString("endTimemill"));
					adData.setStartDayTimemill(jb.getString("startTimemill"));
					adData.setDuration(jb.getString("duration"));
					adData.setStartDayTime(jb.getString("startDayTime"));
					adData.setStartDay(jb.getString("startDay"));
					
					adData.setName(jb.getString("name"));
					adData.setParentId(jb.getString("parentId"));
					adData.setPath(jb.getString("path"));
					adData.setFixedurl(jb.getString("fixedurl"));
					adData.setScheduleid(jb.getString("scheduleid"));
					adList.add(adData);
				}
				// Put only after the inner loop finishes, so a half-read page never reaches the
				// map.
				adMap.put(i + "", adList);
			}
			return adMap;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adMap;
	}

	/**
	 * Example: [{"name":"a"},{"name":"b"}] gives ["a","b"]; if the second object lacks "name", the
	 * list holds just "a".
	 */
	public static final List<String> getHistoryDetail(String result) {

		List<String> list = new ArrayList<String>();

		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {

				list.add(jsonArray.getJSONObject(i).getString("name"));
			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The context's application context must be a MyApplication or the cast throws. The first
	 * eleven reads all happen before any setter, so if one of them is missing nothing changes.
	 * ddhost and wap are read after those setters, so if either is missing the eleven addresses
	 * are already on the application but nothing reaches SharedPreferences. The application is
	 * returned in every case caught here.
	 */
	public static final MyApplication getServerUrl(Context context, String result) {
		MyApplication application = (MyApplication) context
				.getApplicationContext();
		try {
			JSONObject jsonObject = new JSONObject(result);

			// 获取到本轮epg接口地址
			String appepg = jsonObject.getString(JSONUtils.APPEPG);
			String cmsUrl = jsonObject.getString(JSONUtils.CMS);
			String newscms = jsonObject.getString(JSONUtils.NEWCMS);
			// This key is written as a literal rather than through the UGC constant, whose value
			// names the preference entry written below.
			String ugc = jsonObject.getString("ugc");
			String pms = jsonObject.getString(JSONUtils.PMS);
			String tms = jsonObject.getString(JSONUtils.TMS);
			String aaa = jsonObject.getString(JSONUtils.AAA);
			String ugms = jsonObject.getString(JSONUtils.UGMS);
			String mall = jsonObject.getString(JSONUtils.MALL);
			String comment = jsonObject.getString(JSONUtils.COMMENT);
			String dams = jsonObject.getString(JSONUtils.DAMS);
			
			application.setEpgUrl(appepg);
			application.setUgcUrl(ugc);
			application.setCmsUrl(cmsUrl);
			application.setNewsCms(newscms);
			application.setPms(pms);
			application.setTms(tms);
			application.setAaa(aaa);
			application.setUgms(ugms);
			application.setMall(mall);
			application.setComment(comment);
			application.setDams(dams);
			
			String ddhost = jsonObject.getString(JSONUtils.DDHOST);
			String wap = jsonObject.getString(JSONUtils.WAP);
			application.setDdhost(ddhost);
			application.setWap(wap);
			
			// 将服务器地址存入SharedPreferences
			SharedPreferences sp = context.getSharedPreferences(SERVER,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();

			editor.putString(APPEPG, appepg);
			editor.putString(UGC, ugc);
			editor.putString(CMS, cmsUrl);
			editor.putString(NEWCMS, newscms);
			editor.putString(PMS, pms);
			editor.putString(TMS, tms);
			editor.putString(AAA, aaa);
			editor.putString(UGMS, ugms);
			editor.putString(MALL, mall);
			editor.putString(COMMENT, comment);
			editor.putString(DAMS, dams);
			editor.putString(DDHOST, ddhost);
			editor.putString(WAP, wap);
			
			// commit writes to storage on the calling thread before returning, so the saved
			// addresses are in place once this method ends.
			editor.commit();
			System.out.println("cms服务器地址: ================ " + application.getCmsUrl());
			System.out.println("epg服务器地址: ================ " + application.getEpgUrl());
			System.out.println("newcms服务器地址: ================ " + application.getNewsCms());
			System.out.println("pms服务器地址: ================ " + application.getPms());
			System.out.println("aaa服务器地址: ================ " + application.getAaa());
			System.out.println("ugms服务器地址: ================ " + application.getUgms());
			System.out.println("mall服务器地址: ================ " + application.getMall());
			System.out.println("comment服务器地址: ================ " + application.getComment());
			System.out.println("wap服务器地址: ================ " + application.getWap());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return application;
	}

}
