/*
 * Two requests are chained through one HttpManager, and this activity is the listener for both.
 * The key on each answer says which step finished. The entrance answer is parsed into
 * MyApplication, and only then can the ad request be built, because its host comes from that
 * answer. The ad answer becomes a map with one CustomLayoutA per entry in the column, and the
 * blocks hand category clicks back through intentList.
 */
package com.lorberex.politicalpartyhistory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lorberex.politicalpartyhistory.Interface.JEventInterface;
import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.UI.CustomLayoutA;
import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lorberex.politicalpartyhistory.base.BaseActivity;
import com.lorberex.politicalpartyhistory.entity.AdData;
import com.lorberex.politicalpartyhistory.util.Constant;
import com.lorberex.politicalpartyhistory.util.HttpManager;
import com.lorberex.politicalpartyhistory.util.JSONUtils;
import com.lorberex.politicalpartyhistory.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 启动页：请求入口服务取得各服务器地址，再请求首页广告，每个广告窗口显示为一个 CustomLayoutA
 */
public class MainActivity extends BaseActivity implements JEventInterface, HttpManager.OnHttpCallBackListener {

	/** 首页广告窗口 */
	private static final String AD_WIN = "1";

	private LinearLayout adLayout;
	private HttpManager httpManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		adLayout = (LinearLayout) findViewById(R.id.activity_main_layout);
		httpManager = new HttpManager();
		// Registered before the first get so both answers reach onHttpCallBack.
		httpManager.setOnHttpCallBackListener(this);
		// 入口服务
		httpManager.get(HttpManager.KEY_FIRSTINDEX, Constant.BASE + Constant.BASE_URL, false);
	}

	@Override
	public void onHttpCallBack(String key, boolean success, String result) {
		// On failure each step shows its own toast code and returns, so a failed entrance call
		// never sends the ad request.
		if (HttpManager.KEY_FIRSTINDEX.equals(key)) {
			if (!success) {
				ToastUtil.showToast(this, 1001, ToastUtil.TOAST_TYPE);
				return;
			}
			// getCmsUrl supplies the host, and Constant.getAdData adds a path that starts with
			// "/retrieveWinData?win=1&pageID=", followed by the time and statistics.
			MyApplication application = JSONUtils.getServerUrl(this, result);
			httpManager.get(HttpManager.KEY_ADMAIN, application.getCmsUrl()
					+ Constant.getAdData(System.currentTimeMillis(), AD_WIN, this, ""), false);
		} else if (HttpManager.KEY_ADMAIN.equals(key)) {
			if (!success) {
				ToastUtil.showToast(this, 1005, ToastUtil.TOAST_TYPE);
				return;
			}
			HashMap<String, List<AdData>> adMap = JSONUtils.getAdResult(result);
			// One block per map entry: each gets its position as a string plus the whole map, so a
			// two-entry map gives blocks "0" and "1".
			for (int i = 0; i < adMap.size(); i++) {
				CustomLayoutA layoutA = new CustomLayoutA(this, i + "", adMap);
				// Blocks whose action opens a category call back into intentList through this
				// activity.
				layoutA.setJei(this);
				adLayout.addView(layoutA);
			}
		}
	}

	/**
	 * 打开该分类的新闻列表
	 */
	@Override
	public void intentList(String title, String categoryId) {
		// NewsListActivity reads the category from the extras "title" and "id".
		Intent intent = new Intent(this, NewsListActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("id", categoryId);
		startActivity(intent);
	}
}
