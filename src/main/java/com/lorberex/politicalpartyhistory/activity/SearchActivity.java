/*
 * Only inflates activity_search; the input, results and history behaviour driven by
 * SearchActivityTest all live in that layout's views.
 */
package com.lorberex.politicalpartyhistory.activity;

import android.os.Bundle;

import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.base.BaseActivity;

/**
 * 搜索页面，布局中的 SearchView 完成搜索与历史记录
 */
public class SearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}
}
