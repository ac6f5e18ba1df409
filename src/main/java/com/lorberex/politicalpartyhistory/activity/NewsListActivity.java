/*
 * Shows a paged list of news items for one channel, whose id and title arrive as intent extras.
 * initView wires up the pull-to-refresh list, the back and search buttons and the title, then
 * loads the first page through initData. initData builds a GET URL from the application's CMS base
 * and pageNo, parses the JSON array reply into maps and appends them to the list it shares with
 * NewsListAdapter. Pull-down resets pageNo to 1 and empties the list, pull-up advances pageNo, and
 * a tap on a row opens its newsUrl in WebViewActivity.
 */
package com.lorberex.politicalpartyhistory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.adapter.NewsListAdapter;
import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lorberex.politicalpartyhistory.base.BaseActivity;
import com.lorberex.politicalpartyhistory.util.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseActivity{

	private PullToRefreshListView newsListView;
	/**
	 * Rows shared by reference with newsListAdapter; each map carries the keys filled in initData,
	 * and the adapter and the click handler read "title", "releaseDate" and "newsUrl" from it.
	 */
	private List<HashMap<String,Object>> list;
	private NewsListAdapter newsListAdapter;
	private TextView backImg;
	private TextView searchImg;
	private TextView titleTv; 
	/**
	 * 1-based page sent with each request; pull-down sets it back to 1, pull-up raises it before
	 * asking, and a failed request lowers it again.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		initView();
	}

	private void initView(){

		newsListView=(PullToRefreshListView)findViewById(R.id.activity_news_list_listview);
		// BOTH mode lets the header and the footer each start a refresh; getCurrentMode tells which
		// one fired.
		newsListView.setMode(PullToRefreshBase.Mode.BOTH );
		list=new ArrayList<HashMap<String,Object>>();
		
		newsListAdapter=new NewsListAdapter(this,list);
		newsListView.setAdapter(newsListAdapter);
		newsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){  
			@Override 
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {  
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {  
					pageNo = 1;
					// Cleared before the request so the first page replaces the old rows instead
					// of being added to them; the list is told at once, so no old row stays on screen.
					list.clear();
					newsListAdapter.notifyDataSetChanged();
					Log.i("---------", "----ssa----下拉");
					initData();
				} else {  

					Log.i("---------", "----ssa----上拉");
					// Pull-up keeps the current rows, so the next page is appended after them,
					// e.g. pageNo going from 1 to 2 leaves page 1's rows followed by page 2's.
					pageNo++;
					initData();
				}
			}  

		});  
		

		newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position is offset by one because of the pull-to-refresh header
				Intent intent=new Intent(NewsListActivity.this,WebViewActivity.class);
				intent.putExtra("newsUrl",list.get(position-1).get("newsUrl").toString());
				startActivity(intent);
				
			}

		});

		backImg=(TextView)findViewById(R.id.activity_news_list_back);
		backImg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		searchImg=(TextView)findViewById(R.id.activity_news_list_search);
		searchImg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(NewsListActivity.this,SearchActivity.class);
				startActivity(intent);
			}

		});

		titleTv=(TextView)findViewById(R.id.activity_news_list_title);
		titleTv.setText(getIntent().getStringExtra("title"));


		// The first load runs with pageNo still at 1 and the list empty.
		initData();


	}

	private void searchContent(){

	}


	private void initData(){

		MyApplication myApplication=(MyApplication)getApplication();
		String newsCms=myApplication.getNewsCms();
		HttpUtils http=new HttpUtils();
		// The URL carries the current time, the channel id extra, the page number and an empty
		// final argument; its exact form comes from Constant.getNewsList.
		String url=newsCms+Constant.getNewsList(System.currentTimeMillis()
				, getIntent().getStringExtra("id"),String.valueOf(pageNo),this,"");
		 
		 Log.i("新闻列表 ========== ", "-ssa--url="+url);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					
					// The reply must be a JSON array; anything else throws JSONException and adds
					// no rows.
					JSONArray jsonArray=new JSONArray(responseInfo.result);
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject=jsonArray.getJSONObject(i);
						HashMap<String,Object> hashMap=new HashMap<String,Object>();
						// get throws JSONException when a key is missing, which ends the loop;
						// rows added before that one stay in the list.
						hashMap.put("title", jsonObject.get("title"));
						hashMap.put("id", jsonObject.get("id"));
						hashMap.put("image", jsonObject.get("typeImg"));
						hashMap.put("desc", jsonObject.get("description"));
						hashMap.put("newsUrl", jsonObject.get("htmPath"));
						hashMap.put("shortTitle", jsonObject.get("shortTitle"));
						hashMap.put("specialStatus", jsonObject.get("specialStatus"));
						hashMap.put("channelid", jsonObject.get("channelid"));
						// Keeps the first 10 characters, e.g. "2015-03-08 10:20:00" becomes
						// "2015-03-08"; a shorter value is kept whole.
						String releaseDate=jsonObject.get("releaseDate").toString();
						hashMap.put("releaseDate", releaseDate.substring(0,Math.min(10,releaseDate.length())));
						list.add(hashMap);
					}
					Log.i("NewsListActivity", "SUCCESS---ssa---size="+list.size());
				} catch (JSONException e) {
					e.printStackTrace();
				}
                
				// Runs after the parse even when it failed, so the refresh indicator is dismissed
				// and any rows that were added are drawn.
				newsListView.onRefreshComplete();
				newsListAdapter.notifyDataSetChanged();

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the refresh indicator is dismissed too; a failed pull-up gives its page
				// back, so the next pull-up asks for the same page again.
				Log.i("NewsListActivity", "FAILURE---ss---MSG="+msg);
				newsListView.onRefreshComplete();
				if(pageNo>1){
					pageNo--;
				}
			}
			
		});

	};


}
