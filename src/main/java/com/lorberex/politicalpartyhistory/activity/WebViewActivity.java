/*
 * Shows one page in a WebView and keeps no other state.
 */
package com.lorberex.politicalpartyhistory.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.base.BaseActivity;

/**
 * 网页详情，显示 intent 中 "newsUrl" 的页面
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		WebView webView = (WebView) findViewById(R.id.activity_web_view_webview);
		// The extra goes to loadUrl as is, so callers must put a full address in it, as the ad
		// blocks and news list do.
		webView.loadUrl(getIntent().getStringExtra("newsUrl"));
	}
}
