/*
 * Lists search results by title and colours the first match of the current keyword in each one.
 * The rows come from a map list shared by reference with the caller, and the keyword is set
 * through setKeyWord; both are read again every time a row is drawn.
 */
package com.lorberex.politicalpartyhistory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.R;

import java.util.HashMap;
import java.util.List;

public class SearchContentAdapter extends BaseAdapter {
	
	private List<HashMap<String, Object>> list;

	private LayoutInflater layoutInflater;
	private String keyWord;
	private Context context;
	
	private class ListHolder{
		private TextView text;
	}

	public SearchContentAdapter (Context context,List<HashMap<String, Object>> list){
		this.list=list;
		this.context=context;
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		Log.i("------", "-----size="+list.size());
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
			convertView=layoutInflater.inflate(R.layout.item_activity_search_list, null);
			listHolder=new ListHolder();
			listHolder.text=(TextView)convertView.findViewById(R.id.activity_search_list_text);
			convertView.setTag(listHolder);
		}else{
			listHolder=(ListHolder)convertView.getTag();
		}
		
		// highlight the first occurrence of the keyword in the title
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#bd1201"));
		SpannableStringBuilder spannable = new SpannableStringBuilder(list.get(position).get("title").toString());
		// Matching is case-sensitive and only the first match is coloured: with title "abcab" and
		// keyword "ab", characters 0 to 2 turn red. setKeyWord must be called before any row is
		// drawn, since indexOf rejects a null keyword. An empty keyword matches at 0 and colours
		// nothing.
		int changeColor=list.get(position).get("title").toString().indexOf(keyWord);
		if(changeColor!=-1){
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
			// end of the match.
			spannable.setSpan(span, changeColor, changeColor+keyWord.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			listHolder.text.setText(spannable);
		}else{
			listHolder.text.setText(list.get(position).get("title").toString());
		}
		
	
		
		return convertView;
	}

	/**
	 * Applies only to rows drawn afterwards; rows already on screen keep their old highlight until
	 * they are redrawn.
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	
	

}
