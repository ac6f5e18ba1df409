/*
 * Drives MainActivity against the StandIn server. It checks that the entrance answer fills
 * MyApplication and the "server" preferences, and that an unreachable entrance shows toast 1001.
 * It checks that the ad answer builds one block per window, whose image clicks open a web page, a
 * category list or a toast depending on action type. It also checks that AdIntent.setListIntent
 * reaches NewsListActivity through the activity's intentList.
 */
package com.lorberex.politicalpartyhistory;

import static com.lorberex.politicalpartyhistory.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.UI.CustomLayoutA;
import com.lorberex.politicalpartyhistory.activity.MainActivity;
import com.lorberex.politicalpartyhistory.activity.NewsListActivity;
import com.lorberex.politicalpartyhistory.activity.WebViewActivity;
import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lorberex.politicalpartyhistory.util.AdIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startFillsServerAddresses() throws Exception {
		String base = StandIn.start();
		MainActivity activity = StandIn.enter();
		MyApplication application = MyApplication.getInstance();
		// The entrance answer points at the StandIn server itself, so the parsed addresses equal
		// its base.
		assertEquals(base, application.getNewsCms());
		assertEquals(base, application.getCmsUrl());
		// The news address is also saved under "newscms" in the "server" preferences.
		assertEquals(base, activity.getSharedPreferences("server", Context.MODE_PRIVATE).getString("newscms", null));
	}

	@Test
	public void entranceFailureToasts1001() throws Exception {
		// start then stop leaves the system property and port set but nobody answering, so the
		// entrance request fails.
		StandIn.start();
		StandIn.stop();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// The toast appears only after the failure is posted to the main thread, so waitFor
			// runs the looper until it shows.
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("入口服务请求失败！请检查网络或者服务器（1001）", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restarted in finally because the server is shared by every test in the JVM.
			StandIn.start();
		}
	}

	@Test
	public void adBlocksShowTheWindowsAndOpenTheirRooms() throws Exception {
		MainActivity activity = StandIn.enter();
		LinearLayout column = activity.findViewById(R.id.activity_main_layout);
		// Two children mean the ad answer held two windows.
		waitFor(() -> column.getChildCount() == 2);
		CustomLayoutA block = (CustomLayoutA) column.getChildAt(0);
		assertEquals("党史专题", text(block, R.id.custom_layout_a_bar_title));
		assertEquals("建党百年", text(block, R.id.custom_layout_a_title1));
		assertEquals("红色歌曲", text(column.getChildAt(1), R.id.custom_layout_a_title3));

		// actionType 1：网页
		block.findViewById(R.id.custom_layout_a_image1).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is checked on its
		// own, and an empty queue gives null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// start() returns the running server's base without restarting it, so here it only builds
		// the expected address.
		assertEquals(StandIn.start() + "/page/ad1-0-1.html", intent.getStringExtra("newsUrl"));
		assertEquals(StandIn.start() + "/img.png", intent.getStringExtra("imageUrl"));

		// actionType 6：列表
		block.findViewById(R.id.custom_layout_a_image2).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("人物传记", intent.getStringExtra("title"));
		assertEquals("102", intent.getStringExtra("id"));

		// 其他类型
		block.findViewById(R.id.custom_layout_a_image3).performClick();
		// Null shows the third image's action type started no activity and only toasted.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("页面维护中，去发现更多精彩。（1004）", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setListIntentOpensTheCategoryThroughTheLauncher() throws Exception {
		MainActivity activity = StandIn.enter();
		// An empty map is enough because only setListIntent is called.
		AdIntent adIntent = new AdIntent(activity, new java.util.HashMap<>());
		adIntent.setJei(activity);
		// Reaches MainActivity.intentList through the JEventInterface set just above.
		adIntent.setListIntent("党史故事", "101");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("党史故事", intent.getStringExtra("title"));
		assertEquals("101", intent.getStringExtra("id"));
	}

	/**
	 * Finds a TextView by id under view and returns its text.
	 */
	private static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
