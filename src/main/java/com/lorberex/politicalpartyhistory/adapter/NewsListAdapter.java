/*
 * Draws each news row as a title and a release date, read straight from the map list it shares
 * with NewsListActivity, so changes to that list appear after notifyDataSetChanged.
 */
package com.lorberex.politicalpartyhistory.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.R;

import java.util.HashMap;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	private List<HashMap<String, Object>> list;
	
	private class ListHolder{
		private TextView text;
		private TextView time;
	}
	
	public NewsListAdapter(Context context,List<HashMap<String, Object>> list){
		this.list=list;
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		Log.i("NewsListAdapter", "---ss---size="+list.size());
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ListHolder listHolder;
		// Inflates only when no recycled view is offered; a reused view carries its ListHolder in
		// the tag, so findViewById runs once per row view.
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.item_activity_news_list, null);
			listHolder=new ListHolder();
			listHolder.text=(TextView)convertView.findViewById(R.id.activity_news_list_text);
			listHolder.time=(TextView)convertView.findViewById(R.id.activity_news_list_time);
			convertView.setTag(listHolder);
		}else{
			listHolder=(ListHolder)convertView.getTag();
		}
		
		// Each map needs non-null "title" and "releaseDate" values, since toString on a missing
		// key throws; the activity has already cut releaseDate to at most 10 characters.
		listHolder.text.setText(list.get(position).get("title").toString());
		listHolder.time.setText(list.get(position).get("releaseDate").toString());
		
		return convertView;
	}

}
