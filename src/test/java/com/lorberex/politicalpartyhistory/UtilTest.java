/*
 * Checks Constant's URL builders with time 1000 and the Android ID set to device1. Each path must
 * carry the riddle hash and the statistics parameters, and the user path an alias hashed from the
 * device ID. Also checks that JSONUtils.getHistoryDetail reads names from a JSON array and returns
 * an empty list for text that is not JSON.
 */
package com.lorberex.politicalpartyhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.lorberex.politicalpartyhistory.util.Constant;
import com.lorberex.politicalpartyhistory.util.JSONUtils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/** MD5("lorberex1000") */
	private static final String RIDDLE = "435a13c6595a3d23ccca3cc43fa50280";

	@Test
	public void urlBuildersCarryTheRiddleAndTheStatistics() {
		Context context = RuntimeEnvironment.getApplication();
		// A fixed Android ID makes devicetoken and the alias predictable.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
		// temptoken and nickName are blank because the test preferences hold no values.
		String statistics = "&time=1000&riddle=" + RIDDLE + "&devicetoken=device1&temptoken=&nickName=&orignal=1&protal=";

		String newsList = Constant.getNewsList(1000, "101", "2", context, "");
		// pageID gives the context's class name, MyApplication here, which the builder prefixes
		// with "liangtvandroid_".
		assertTrue(newsList, newsList.startsWith("/bychannelidpagelist.jspx?channelId=101&pageNo=2&pageSize=20"
				+ "&pageID=liangtvandroid_MyApplication" + statistics));
		// The network type depends on the test environment, so only its allowed values are
		// checked, along with devicetoken at the end.
		assertTrue(newsList, newsList.matches(".*&protal=(wifi|mobile|none)&mac=.*&devicetoken=device1"));

		// The search path puts riddle before time and leaves the keyword unencoded; HttpUtils
		// percent-encodes it when sending.
		assertEquals("/i_byKeyWordContentList.jspx?riddle=" + RIDDLE + "&time=1000&keyWord=党史",
				Constant.getSearchList(1000, "党史"));
		// Only the prefixes are checked, because the rest repeats the statistics.
		assertTrue(Constant.getAdData(1000, "1", context, "").startsWith("/retrieveWinData?win=1&pageID="));
		// alias 是设备号的 MD5：MD5("device1")
		assertTrue(Constant.addUser(1000, "138", context, "").startsWith(
				"/regionAccount.do?type=3&token=device1&phoneNumber=138&alias=b977d0488fe60ba27f01392cfc686299&pageID="));
	}

	@Test
	public void historyDetailReadsNamesAndIgnoresBadJson() {
		assertEquals(Arrays.asList("建党", "长征"), JSONUtils.getHistoryDetail("[{\"name\":\"建党\"},{\"name\":\"长征\"}]"));
		// Text that is not JSON yields an empty list rather than an exception.
		assertEquals(Collections.emptyList(), JSONUtils.getHistoryDetail("不是JSON"));
	}
}
