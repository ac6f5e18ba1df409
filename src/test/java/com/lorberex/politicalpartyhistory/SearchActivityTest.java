/*
 * Tests SearchActivity through its views on the StandIn server. It covers blank input, highlighted
 * results that open a web page, and a keyboard search with no match. It also covers the five-term
 * history stored under "history" in the "preferences" SharedPreferences, and refusal of a second
 * search while one is running. open builds a fresh activity before each test, and again when a
 * test needs the saved history reloaded.
 */
package com.lorberex.politicalpartyhistory;

import static com.lorberex.politicalpartyhistory.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.activity.SearchActivity;
import com.lorberex.politicalpartyhistory.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity activity;
	private EditText input;
	private ListView results;

	@Before
	public void open() throws Exception {
		// Entering first gives the search request its server address.
		StandIn.enter();
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		input = activity.findViewById(R.id.search_et_input);
		results = activity.findViewById(R.id.search_list_results);
	}

	/** 输入关键字，点搜索按钮，等结果显示出来 */
	private void search(String keyWord) throws InterruptedException {
		input.setText(keyWord);
		activity.findViewById(R.id.search_btn_search).performClick();
		// The answer arrives on the main thread after a background request, so this waits on the
		// adapter count.
		waitFor(() -> results.getAdapter().getCount() > 0);
	}

	private String history() {
		// The history is one string with a comma after each term; for example, "人物," after one
		// search.
		return activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("history", "");
	}

	@Test
	public void blankInputToastsSendsNothingAndEmptiesTheList() throws Exception {
		search("人物");
		// Spaces alone count as blank.
		input.setText("  ");
		activity.findViewById(R.id.search_btn_search).performClick();
		assertEquals("输入值不能为空哦", ShadowToast.getTextOfLatestToast());
		// The blank search is not stored, so only the earlier term remains.
		assertEquals("人物,", history());
		// 上次的结果不能留在屏幕上
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, results.getChildCount());
	}

	@Test
	public void chineseKeywordListsResultsInRedAndOpensThem() throws Exception {
		// 人物传记的发布日期不到十个字符
		search("人物");
		// Five results for this keyword.
		assertEquals(5, results.getAdapter().getCount());
		TextView row = (TextView) results.getAdapter().getView(0, null, results);
		Spanned title = (Spanned) row.getText();
		assertEquals("人物传记第1期", title.toString());
		// The first foreground span marks the keyword in the title.
		ForegroundColorSpan span = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.parseColor("#bd1201"), span.getForegroundColor());
		assertEquals(0, title.getSpanStart(span));
		// Span 0 to 2 covers the two keyword characters at the start of "人物传记第1期".
		assertEquals(2, title.getSpanEnd(span));

		shadowOf(results).performItemClick(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The first result opens its page in WebViewActivity.
		assertEquals(StandIn.start() + "/page/news10201.html", intent.getStringExtra("newsUrl"));

		// The delete icon empties the input.
		activity.findViewById(R.id.search_iv_delete).performClick();
		assertEquals("", input.getText().toString());
	}

	@Test
	public void noMatchFromTheKeyboardToastsAndHidesTheList() throws Exception {
		input.setText("没有这个");
		// The keyboard's search action runs the same search as the button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> "暂无搜索内容".equals(ShadowToast.getTextOfLatestToast()));
		// No results also hides the list.
		assertEquals(View.GONE, results.getVisibility());
	}

	@Test
	public void historyKeepsFiveTermsAndRunsRemovesAndClears() throws Exception {
		// Seven searches with one repeat. The repeated 第2期 is neither stored twice nor moved, and
		// the sixth distinct term pushes out the oldest, 第1期, leaving five.
		for (String keyWord : new String[] {"第1期", "第2期", "第3期", "第4期", "第5期", "第2期", "第6期"}) {
			search(keyWord);
		}
		assertEquals("第2期,第3期,第4期,第5期,第6期,", history());

		// A new activity reads the saved history back.
		open();
		ListView tips = activity.findViewById(R.id.search_lv_tips);
		// Tapping the input shows the tips list with all five terms.
		input.performClick();
		assertEquals(View.VISIBLE, tips.getVisibility());
		assertEquals(5, tips.getAdapter().getCount());

		// Tip position 2 is 第4期; picking it fills the input and searches, which gives 2 results.
		shadowOf(tips).performItemClick(2);
		assertEquals("第4期", input.getText().toString());
		waitFor(() -> results.getAdapter().getCount() == 2);

		// The delete image in the first tip row removes 第2期 from the list and from preferences.
		tips.getAdapter().getView(0, null, tips).findViewById(R.id.history_list_img).performClick();
		assertEquals(4, tips.getAdapter().getCount());
		assertEquals("第3期,第4期,第5期,第6期,", history());

		// Reopens the tips before the clear-all control is clicked.
		input.performClick();
		activity.findViewById(R.id.clear_all_history).performClick();
		assertEquals(0, tips.getAdapter().getCount());
		// Clearing leaves the history string empty.
		assertEquals("", history());
	}

	@Test
	public void searchWhileSearchingIsRefusedUntilTheAnswer() throws Exception {
		input.setText("第1期");
		activity.findViewById(R.id.search_btn_search).performClick();
		// A second click before the answer is refused with a toast, and the first search still
		// ends with 2 results.
		activity.findViewById(R.id.search_btn_search).performClick();
		assertEquals("正在搜索中...", ShadowToast.getTextOfLatestToast());
		waitFor(() -> results.getAdapter().getCount() == 2);

		// 请求失败后可以再搜索
		StandIn.stop();
		// A failed request must also end the busy state, or the next search would be refused.
		try {
			activity.findViewById(R.id.search_btn_search).performClick();
			// A failed request shows the same toast as an empty result.
			waitFor(() -> "暂无搜索内容".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StandIn.start();
		}
		// After the restart the search runs normally again.
		search("第1期");
		assertEquals(2, results.getAdapter().getCount());
	}
}
