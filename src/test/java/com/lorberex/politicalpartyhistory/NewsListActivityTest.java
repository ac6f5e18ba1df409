/*
 * Exercises NewsListActivity on the StandIn server. Each test first enters through MainActivity so
 * the server addresses exist, then opens the list with an id and a title. Helpers count news rows,
 * drag the pull-to-refresh list with synthetic touches, and scroll it to either end. With these
 * the tests check the first page, loading more at the bottom, reloading at the top, a failed
 * refresh, row clicks and the web page's URL.
 */
package com.lorberex.politicalpartyhistory;

import static com.lorberex.politicalpartyhistory.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberex.politicalpartyhistory.activity.NewsListActivity;
import com.lorberex.politicalpartyhistory.activity.SearchActivity;
import com.lorberex.politicalpartyhistory.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

	private NewsListActivity open(String id) throws Exception {
		// Must come first: the list request uses the address MyApplication gets from the entrance
		// answer.
		StandIn.enter();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
				.putExtra("id", id).putExtra("title", "党史故事");
		ActivityController<NewsListActivity> controller = Robolectric.buildActivity(NewsListActivity.class, intent);
		// setup runs create, start and resume, so the first page request is already sent when this
		// returns.
		return controller.setup().get();
	}

	private static PullToRefreshListView listView(NewsListActivity activity) {
		return activity.findViewById(R.id.activity_news_list_listview);
	}

	/** 列表中的新闻条数（去掉下拉刷新的头和尾） */
	private static int rows(NewsListActivity activity) {
		// For example, 22 adapter items mean 20 news rows.
		return listView(activity).getRefreshableView().getAdapter().getCount() - 2;
	}

	/** 手指在列表上拖动 dy 像素后松开 */
	private static void pull(PullToRefreshListView view, float dy) {
		long time = SystemClock.uptimeMillis();
		// All events share one down time, and the moves go in ten equal steps: dy −400 passes y
		// 160, 120 … −200 before the up.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
		}
		// The up comes 110 ms after the down at the final y, which releases the pull.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
	}

	/** 像用户一样把列表滑到底部（dy > 0）或顶部（dy < 0） */
	private static void scroll(ListView list, int dy) throws InterruptedException {
		waitFor(() -> {
			// One scrollListBy may not reach the end, so the loop repeats with the looper run
			// between tries until there is no room left in dy's direction.
			list.scrollListBy(dy);
			return !list.canScrollVertically(dy);
		});
	}

	@Test
	public void titleShortDatesBackAndSearch() throws Exception {
		NewsListActivity activity = open("102");
		assertEquals("党史故事", ((TextView) activity.findViewById(R.id.activity_news_list_title)).getText().toString());
		// 人物传记的发布日期不到十个字符，照原样显示
		waitFor(() -> rows(activity) == 5);
		ListView list = listView(activity).getRefreshableView();
		View row = list.getAdapter().getView(1, null, list);
		// Adapter position 0 is the header, so position 1 is the first news row.
		assertEquals("2021-7-1", ((TextView) row.findViewById(R.id.activity_news_list_time)).getText().toString());
		activity.findViewById(R.id.activity_news_list_search).performClick();
		// The search button opens SearchActivity, and the back button finishes the list.
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.activity_news_list_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pagesPullUpAndDownAndOpenARow() throws Exception {
		NewsListActivity activity = open("101");
		PullToRefreshListView view = listView(activity);
		// The first page of category 101 is 20 rows, matching the pageSize=20 that
		// Constant.getNewsList puts in the URL.
		waitFor(() -> rows(activity) == 20);
		ListView list = view.getRefreshableView();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("党史故事第1期", ((TextView) row.findViewById(R.id.activity_news_list_text)).getText().toString());
		assertEquals("2021-06-01", ((TextView) row.findViewById(R.id.activity_news_list_time)).getText().toString());

		scroll(list, 100);
		// At the bottom an upward drag loads the next page, which here adds 3 rows for 23.
		pull(view, -400);
		// Also waits for the refresh to end so the next drag is not ignored.
		waitFor(() -> rows(activity) == 23 && !view.isRefreshing());

		scroll(list, -100);
		// At the top a downward drag reloads the first page, so the count drops back to 20 instead
		// of growing.
		pull(view, 400);
		waitFor(() -> rows(activity) == 20 && !view.isRefreshing());

		// Position 2 counts the header, so this is the second news row.
		shadowOf(list).performItemClick(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(StandIn.start() + "/page/news10102.html", intent.getStringExtra("newsUrl"));
	}

	@Test
	public void failedRequestEndsTheRefresh() throws Exception {
		NewsListActivity activity = open("101");
		PullToRefreshListView view = listView(activity);
		waitFor(() -> rows(activity) == 20);
		// Stopping the server after the first page makes the next pull's request fail.
		StandIn.stop();
		try {
			pull(view, 400);
			// The refresh state starts at release, before any answer.
			assertTrue(view.isRefreshing());
			// The failed answer must end the refresh, or the list would stay refreshing and refuse
			// further pulls.
			waitFor(() -> !view.isRefreshing());
		} finally {
			StandIn.start();
		}
		// 刷新结束后列表还能再下拉
		pull(view, 400);
		// With the server back, the pull reloads the 20-row first page.
		waitFor(() -> rows(activity) == 20 && !view.isRefreshing());
	}

	@Test
	public void webPageLoadsNewsUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("newsUrl", "http://127.0.0.1/page/news10101.html");
		// Needs no server: the activity only passes the extra to loadUrl.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = activity.findViewById(R.id.activity_web_view_webview);
		// Robolectric's WebView records the URL instead of fetching it.
		assertEquals("http://127.0.0.1/page/news10101.html", shadowOf(webView).getLastLoadedUrl());
	}
}
