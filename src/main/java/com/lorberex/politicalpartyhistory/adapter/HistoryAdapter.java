/*
 * Lists saved search-history strings, each with a delete icon, for a SearchView. The on-screen
 * ArrayList and the comma-separated "history" preference are updated together: tapping a row's
 * icon removes the entry from both and hides the SearchView's history layout, and removeAllHistory
 * empties both.
 */
package com.lorberex.politicalpartyhistory.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.UI.SearchView;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<String> list;
	private SharedPreferences sharedPreferences;
	/**
	 * Created once in the constructor and reused for every commit.
	 */
	private SharedPreferences.Editor editor=null;
	private SearchView searchView;
	
	private class ListHolder{
		private TextView text;
		private ImageView img;
	}

	public HistoryAdapter (Context context,ArrayList<String> mOriginalValues, SharedPreferences sharedPreferences, SearchView searchView){
		this.list=mOriginalValues;
		this.sharedPreferences=sharedPreferences;
		this.searchView=searchView;
		editor=sharedPreferences.edit();
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ListHolder listHolder;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.item_activity_history_list, null);
			listHolder=new ListHolder();
			listHolder.text=(TextView)convertView.findViewById(R.id.history_list_text);
			listHolder.img=(ImageView)convertView.findViewById(R.id.history_list_img);
			convertView.setTag(listHolder);
		}else{
			listHolder=(ListHolder)convertView.getTag();
		}

		listHolder.text.setText(list.get(position));
		
		// A fresh listener is attached on each getView call, so a recycled row deletes the
		// position it currently shows.
		listHolder.img.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String temp=list.remove(position);
				removeHistory(temp);
				list.remove(temp);
				searchView.setHistoryLayoutVisible(false);
				
				notifyDataSetChanged();
			}
			
		});

		return convertView;
	}
	
	// history is stored as a comma-separated string; rebuild it without the removed entry
	private void removeHistory(String removeMsg){
		// Example: "a,b,c," without "b" splits to a, b, c (split drops the trailing empty piece)
		// and is saved as "a,c,"; every entry equal to removeMsg is dropped.
		String[] msgs=sharedPreferences.getString("history", "").split(",");
		String history="";
		for(int i=0;i<msgs.length;i++){
			if(!msgs[i].equals(removeMsg)){
				history=history+msgs[i]+",";
			}
		}
		editor.putString("history", history).commit();
	};
	
	public void removeAllHistory(){
		list.clear();
		// clear removes every key in this preferences file, not only "history", and the list view
		// is not notified here.
		editor.clear();
		editor.commit();
	};

}
