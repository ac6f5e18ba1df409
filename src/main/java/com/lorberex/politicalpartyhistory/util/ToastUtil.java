/*
 * Maps a numeric message code to a fixed Chinese toast text, appends the code in parentheses and
 * shows it for the given duration.
 */
package com.lorberex.politicalpartyhistory.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static final int TOAST_TYPE = Toast.LENGTH_SHORT;

	public static void showToast(Context context, int type, int duration) {

		// Codes 1000 and 1004 share the same text; any code outside 1000 to 1005 shows nothing at
		// all.
		switch (type) {
		case 1002:

			Toast.makeText(context, "功能暂未开放，敬请期待！（" + type + "）", duration)
					.show();
			break;
		case 1003:

			Toast.makeText(context, "页面出现了一些小问题，去发现更多精彩。（" + type + "）", duration).show();
			break;
		case 1004:

			Toast.makeText(context, "页面维护中，去发现更多精彩。（" + type + "）", duration).show();
			break;
		case 1000:

			Toast.makeText(context, "页面维护中，去发现更多精彩。（" + type + "）", duration).show();
			break;
		case 1001:

			Toast.makeText(context, "入口服务请求失败！请检查网络或者服务器（" + type + "）", duration)
					.show();
			break;

		case 1005:

			Toast.makeText(context, "请检查网络连接...（" + type + "）", duration).show();
			break;

		default:
			break;
		}

	}
}
