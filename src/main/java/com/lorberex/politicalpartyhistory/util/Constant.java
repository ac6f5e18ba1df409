/*
 * Builds request paths with query strings for the news list, search, user registration and ad
 * endpoints. Every builder returns only the path and query; none of them prepends BASE. getCount
 * and getCountLocal append the shared page, signature and device parameters that the list, user
 * and ad requests carry. Values are concatenated as given, with no URL encoding, so callers must
 * pass text that is already safe in a query string.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;

import com.lorberex.dpush.udp.Util;

public class Constant {

	public static boolean ISDEBUG = true;

	//测试服务器
	//可由系统属性 politicalpartyhistory.base 改指
	public static final String BASE = System.getProperty("politicalpartyhistory.base", "http://203.0.113.3:8080");
	//入口服务地址
	public static final String BASE_URL = "/entranceservice/EntranceService?os=android";

	public static final String NEWS_LIST = "/bychannelidpagelist.jspx";

	public static final String SEARCH_LIST = "/i_byKeyWordContentList.jspx";

	public static final String ADD_USER = "/regionAccount.do";

	public static final String AD_URL = "/retrieveWinData";

	public static final String getNewsList(long time, String channelId,
			String page, Context context, String categoryType) {
		// Example: time T, channelId "5" and page "2" give
		// "/bychannelidpagelist.jspx?channelId=5&pageNo=2&pageSize=20", followed by getCount's
		// parameters and a trailing devicetoken.
		String tailer = NEWS_LIST + "?channelId=" + channelId
				+ "&pageNo=" + page + "&pageSize=20"
				+ getCount(context, time)
				+ "&devicetoken="
				+ AppUtils.getPhoneInfo(context);
		return tailer;
	}
	public static String getCount(Context context, long time) {

		String data = "&pageID=liangtvandroid_" + AppUtils.pageID(context)
				+ getCountLocal(context, time);

		return data;
	}

	public static String getCountLocal(Context context, long time) {

		// riddle is the MD5 of a fixed prefix joined with the same value sent as time, so both
		// must come from one time argument to match each other.
		String data = "&time=" + time + "&riddle="
				+ MD5.encrypt("lorberex" + time) + "&devicetoken="
				+ AppUtils.getPhoneInfo(context) + "&temptoken="
				+ AppUtils.getTempToken(context) + "&nickName="
				+ AppUtils.getNickName(context) + "&orignal="
				+ "1" + "&protal="
				+ AppUtils.getNetWorkType(context) + "&mac="
				+ AppUtils.getLocalMacAddress(context);

		return data;

	}
	public static final String addUser(long time, String phoneNumber,
			Context context, String categoryType) {
		// If hashing throws, the exception is only printed and alias is sent as an empty value
		// rather than failing the whole request.
		String md5 = "";
		try {
			md5 = Util.md5(AppUtils
					.getPhoneInfo(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String tailer = ADD_USER + "?type=" + 3 + "&token="
				+ AppUtils.getPhoneInfo(context) + "&phoneNumber="
				+ phoneNumber + "&alias=" + md5 + getCount(context, time);
		return tailer;
	}
	public static final String getAdData(long time, String index,
			Context context, String categoryType) {
		String tailer = AD_URL + "?win=" + index
				+ getCount(context, time);
		System.out.println("------------ 获取广告数据接口-----------------" + tailer);
		return tailer;
	}
	/**
	 * Unlike the other builders it adds only riddle, time and keyWord, without the pageID and
	 * device parameters from getCount.
	 */
	public static final String getSearchList(long time, String keyWord) {
		String tailer = SEARCH_LIST + "?riddle="
				+ MD5.encrypt("lorberex" + time) + "&time=" + time + "&keyWord="
				+ keyWord;
		System.out.println("------------ 获取列表数据接口-----------------" + tailer);

		return tailer;
	}
}
