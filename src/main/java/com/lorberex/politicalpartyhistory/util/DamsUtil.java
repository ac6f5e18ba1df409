/*
 * Offers two statistics entry points whose bodies are empty, so calling either does nothing and
 * returns at once.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;

/**
 * 数据收集统计系统
 */
public class DamsUtil {

	public void startDams(Context context, long currentTime, String type) {
	}

	public void initDams(String categoryID, String contentID,
			 String contentName, String adType,
			String positionID, String operationType, String categoryType,
			String keyword, Context context, long currentTime) {
	}

}
