/*
 * Combines a search box, a list of up to five past search terms and a list of search results.
 * Typing in or tapping the box shows the saved terms. A tap on a term, the search button or the
 * keyboard's search key runs getData, which saves the term, sends a GET request and fills the
 * result list from the returned JSON array. The request goes to the news address from
 * MyApplication plus the Constant search path. Past terms are kept in step in two copies:
 * mOriginalValues, which backs the history adapter, and a comma-separated "history" string in the
 * shared preferences named "preferences". The isSearching flag blocks a second request until the
 * first one answers.
 */
package com.lorberex.politicalpartyhistory.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.activity.WebViewActivity;
import com.lorberex.politicalpartyhistory.adapter.HistoryAdapter;
import com.lorberex.politicalpartyhistory.adapter.SearchContentAdapter;
import com.lorberex.politicalpartyhistory.application.MyApplication;
import com.lorberex.politicalpartyhistory.util.Constant;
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

public class SearchView extends LinearLayout implements View.OnClickListener {

    private ListView lvTips;
    private EditText etInput;
    private ImageView ivDelete;
    private TextView searchImg;

    private HistoryAdapter historyAdapter;
    /**
     * In-memory copy of the saved terms, oldest first. Its size drives the five-entry limit in
     * saveHistoryData and decides whether the history list is shown.
     */
    private ArrayList<String> mOriginalValues = new ArrayList<>();
    private SearchViewListener mListener;
    private SharedPreferences preferences = null;
    private Context mContext;
    private Button clearHistory;
    private List<HashMap<String, Object>> searchList;
    private ListView searchListView;
    private SearchContentAdapter searchContentAdapter;
    private final String TAG = "SearchView";
    private String base = "";
    /**
     * Set just before a request is sent and cleared by both request callbacks, so while a request
     * is open getData only shows a toast.
     */
    private boolean isSearching = false;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated with this view as parent, so initViews can find the child views right away.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        initViews();
    }

    public void setSearchViewListener(SearchViewListener l) {
        mListener = l;
    }

    private void initViews() {
        etInput = (EditText) findViewById(R.id.search_et_input);

        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        searchImg = (TextView) findViewById(R.id.search_btn_search);
        preferences = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);
        // The adapter receives the same list object and preferences, so changes made here to
        // mOriginalValues appear after a notify call.
        historyAdapter = new HistoryAdapter(mContext, mOriginalValues, preferences, SearchView.this);
        lvTips.setAdapter(historyAdapter);
        //清空历史数据
        clearHistory = (Button) findViewById(R.id.clear_all_history);
        clearHistory.setOnClickListener(SearchView.this);
        //搜索结果列表显示内容
        searchListView = (ListView) findViewById(R.id.search_list_results);
        searchList = new ArrayList<>();
        searchContentAdapter = new SearchContentAdapter(mContext, searchList);
        searchListView.setAdapter(searchContentAdapter);
        // Loads the saved terms into mOriginalValues once, at construction.
        getHistoryData();

        //历史数据列表ListView的Item的监听
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
                String text = mOriginalValues.get(position);
                // setText fires the text watcher, which can show the history list. Hiding the list
                // after the text is set keeps it closed while the search runs.
                etInput.setText(text);
                etInput.setSelection(text.length());
                setHistoryLayoutVisible(false);
                getData();
            }
        });
        //搜索ListView的Item的监听
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The URL is the htmPath value that onSuccess stored under "newsUrl" in the result
                // map at position i.
                intent.putExtra("newsUrl", searchList.get(i).get("newsUrl").toString());
                mContext.startActivity(intent);
            }
        });
        // 清除输入框内容
        ivDelete.setOnClickListener(SearchView.this);
        // 搜索
        searchImg.setOnClickListener(this);
        //文本输入框getText()内容变化监听
        etInput.addTextChangedListener(new EditChangedListener());
        //点击搜索框
        etInput.setOnClickListener(this);

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setHistoryLayoutVisible(false);
                    // 显示搜索结果
                    notifyStartSearching(etInput.getText().toString());
                }
                // Returns true for every action id, so the keyboard's other actions are consumed
                // with no effect.
                return true;
            }
        });

    }


    /**
     * 进行搜索操作
     *
     * @param text
     */
    private void notifyStartSearching(String text) {
        // The text argument is not used; getData reads the input box itself.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et_input:
                // Tapping the box shows history only when at least one term is saved.
                if (mOriginalValues.size() > 0) {
                    setHistoryLayoutVisible(true);
                    Log.i(TAG, "-----ss---->0,mOriginalValues长度：" + mOriginalValues.size());
                } else {
                    Log.i(TAG, "-----ss----<0");
                    setHistoryLayoutVisible(false);
                }
                break;
            case R.id.search_iv_delete:
                // Clearing the text also fires the watcher, which hides the delete icon and the
                // history list.
                etInput.setText("");
                ivDelete.setVisibility(GONE);
                break;
            case R.id.search_btn_search:
                setHistoryLayoutVisible(false);
                getData();
                break;
            case R.id.clear_all_history:
                Log.i(TAG, "-----ss----clear_all_history");
                Toast.makeText(mContext, "已清除历史记录", Toast.LENGTH_SHORT).show();
                setHistoryLayoutVisible(false);
                // Clears the in-memory list, asks the adapter to remove all history, then
                // refreshes the list.
                mOriginalValues.clear();
                historyAdapter.removeAllHistory();
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * 标题搜索请求数据
     */
    private void getData() {
        // When no request is open, old results are cleared and the results list is shown before
        // the input is checked, so even a blank search empties the list; otherwise a toast is
        // shown.
        if (!isSearching) {
            //每次刷新搜索结果先置空数据
            searchList.clear();
            searchContentAdapter.notifyDataSetChanged();
            //默认隐藏无数据布局
            isNoSearchResult(false);

            MyApplication mApp = (MyApplication) mContext.getApplicationContext();
            base = mApp.getNewsCms();
            HttpUtils http = new HttpUtils();
            //标题搜索拼接接口
            String url = base + Constant.getSearchList(System.currentTimeMillis(), etInput.getText().toString());
            Log.i(TAG, "搜索url:" + url);
            String key = etInput.getText().toString();
            //判断为空，需判断(key != null && key.trim().length() == 0 && key.trim().equals(""))
            if ((key != null && key.trim().length() == 0 && key.trim().equals("")) || key == null) {
                isSearching = false;
                Toast.makeText(mContext, "输入值不能为空哦", Toast.LENGTH_SHORT).show();
            } else {
                // hideKey needs mContext to be an Activity that has a focused view.
                hideKey();
                //假如历史记录里没有他，存入此内容；如果历史纪录里面有他，就不做存储
                saveHistoryData();
                searchContentAdapter.setKeyWord(key);
                // 请求结束前再次搜索只提示"正在搜索中..."
                isSearching = true;
                // Both callbacks reset isSearching. A failure hides the results list and shows the
                // no-results toast.
                http.send(HttpRequest.HttpMethod.GET,
                        url,
                        new RequestCallBack<String>() {

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                isSearching = false;
                                isNoSearchResult(true);

                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // Cleared first, so an answer that does not parse ends the search too.
                                isSearching = false;
                                try {
                                    // The response must be a JSON array of objects that have every
                                    // key read below. JSONObject.get throws JSONException for a
                                    // missing key, which stops the loop at that item and keeps the
                                    // items before it.
                                    JSONArray jsonArray = new JSONArray(responseInfo.result);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("title", jsonObject.get("title"));
                                        map.put("id", jsonObject.get("id"));
                                        // Keys are renamed for the adapter: typeImg becomes image,
                                        // description becomes desc, and htmPath becomes newsUrl.
                                        map.put("image", jsonObject.get("typeImg"));
                                        map.put("desc", jsonObject.get("description"));
                                        map.put("newsUrl", jsonObject.get("htmPath"));
                                        map.put("shortTitle", jsonObject.get("shortTitle"));
                                        map.put("specialStatus", jsonObject.get("specialStatus"));
                                        map.put("channelid", jsonObject.get("channelid"));
                                        // Keeps the first ten characters of releaseDate; a shorter
                                        // value is kept whole.
                                        String releaseDate = jsonObject.get("releaseDate").toString();
                                        map.put("releaseDate", releaseDate.substring(0, Math.min(10, releaseDate.length())));
                                        searchList.add(map);
                                    }
                                    searchContentAdapter.notifyDataSetChanged();
                                    //搜索结果为空显示无数据布局
                                    if (searchList.size() == 0) {
                                        isNoSearchResult(true);
                                    }
                                    Log.i(TAG, "SUCCESS---ssa---size=" + searchList.size());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    //解析出错也显示已解析的结果，没有结果时显示无数据布局
                                    searchContentAdapter.notifyDataSetChanged();
                                    if (searchList.size() == 0) {
                                        isNoSearchResult(true);
                                    }
                                }

                            }
                        });
            }
        } else {
            Toast.makeText(mContext, "正在搜索中...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取历史数据
     */
    private void getHistoryData() {
        // The stored form is each term followed by a comma, as in "a,b,c,". String.split drops the
        // trailing empty piece, giving three terms.
        String history = preferences.getString("history", "");
        if (!history.trim().equals("")) {
            String[] results = history.split(",");
            for (int i = 0; i < results.length; i++) {
                mOriginalValues.add(results[i]);
            }
        }
    }

    /**
     * 保存搜索历史记录
     */
    private void saveHistoryData() {
        StringBuilder builder = new StringBuilder();
        String msg = etInput.getEditableText().toString();
        // Blank input returns early, so a whitespace-only term is never stored; nor is a term with
        // a comma, which would split into several entries when the history is read back.
        if (msg == null || msg.trim().length() == 0 || msg.contains(",")) {//如果msg为空或含逗号返回，不保存
            return;
        }
        String history = preferences.getString("history", "");
        if (isContain(msg)) {//存在了直接返回
            return;
        }
        // Example: with "a,b,c,d,e," saved and input f, the text after the first comma is
        // "b,c,d,e,", and appending "f," gives "b,c,d,e,f,". Term a is also removed from the list,
        // so both copies keep five terms.
        if (mOriginalValues.size() >= 5) {//记录超出5条删除第一条记录，后面再加上这条，保持最多5条历史记录。
            history = history.substring(history.indexOf(",") + 1);
            mOriginalValues.remove(0);
        }
        builder.append(history);
        builder.append(msg.trim() + ",");
        // commit writes the preferences synchronously, before the in-memory list is updated to
        // match.
        preferences.edit().putString("history", builder.toString()).commit();
        mOriginalValues.add(msg.trim());
        historyAdapter.notifyDataSetInvalidated();

    }

    /**
     * 判断即将要保存的文字在记录中是否存在
     *
     * @param msg
     * @return
     */
    private boolean isContain(String msg) {
        // The stored string is read fresh on each call. A blank string means no terms, so the
        // result stays false.
        boolean isContain = false;
        String history = preferences.getString("history", "");
        if (!history.trim().equals("")) {   //查询过但内容为空排除
            String[] results = history.split(",");
            for (int i = 0; i < results.length; i++) {
                if (results[i].equals(msg.trim())) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * The history list and the clear button are always shown or hidden together.
     */
    public void setHistoryLayoutVisible(boolean visible) {
        if (visible == true) {
            lvTips.setVisibility(VISIBLE);
            clearHistory.setVisibility(VISIBLE);
        } else {
            lvTips.setVisibility(GONE);
            clearHistory.setVisibility(GONE);
        }
    }

    /**
     * 处理没有搜索结果页面加载
     *
     * @param result
     */
    public void isNoSearchResult(boolean result) {
        // true hides the results list and shows a toast; false only shows the results list again.
        if (result == true) {
            searchListView.setVisibility(GONE);
            Toast.makeText(mContext, "暂无搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            searchListView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏软键盘
     */
    void hideKey() {
        // The cast requires mContext to be an Activity, and getCurrentFocus must return a view to
        // supply the window token.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 文本输入框getText()内容变化监听
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {


            // Non-empty text shows the delete icon, shows history when at least one term is saved,
            // and passes the text to the listener if one is set. Empty text hides both the icon
            // and the history.
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(VISIBLE);//显示X
                if (mOriginalValues.size() > 0) {
                    //有记录，弹出历史
                    setHistoryLayoutVisible(true);
                    Log.i(TAG, "-----ss---->0,mOriginalValues长度：" + mOriginalValues.size());
                } else {
                    Log.i(TAG, "-----ss----<0");
                    setHistoryLayoutVisible(false);
                }
                if (null != mListener) {
                    // Concatenating with an empty string turns the CharSequence into a String for
                    // the listener.
                    mListener.onRefreshAutoComplete(s + "");
                }

            } else {
                ivDelete.setVisibility(GONE);//隐藏X
                setHistoryLayoutVisible(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Refresh和SearchListener 两个监听接口
     *
     */
    public interface SearchViewListener {

        /**
         * 刷新自动补齐区域
         *
         * @param text
         */
        void onRefreshAutoComplete(String text);

        /**
         * 开始搜索
         *
         * @param text
         */
        void onSearch(String text);

    }

}
