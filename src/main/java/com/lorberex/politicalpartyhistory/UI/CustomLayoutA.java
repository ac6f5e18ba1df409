/*
 * Shows one ad group from a map of ad lists. The first entry's title goes in a header bar, and the
 * next three entries fill three title-and-image slots, with images loaded through xUtils
 * BitmapUtils. The constructor inflates the layout, finds the views, then fills them from the list
 * stored under listIndex. Each of the four clickable views hands the numeric group and its slot
 * position to an AdIntent built over the same map. setJei forwards the category callback to that
 * AdIntent.
 */
package com.lorberex.politicalpartyhistory.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberex.politicalpartyhistory.Interface.JEventInterface;
import com.lorberex.politicalpartyhistory.R;
import com.lorberex.politicalpartyhistory.entity.AdData;
import com.lorberex.politicalpartyhistory.util.AdIntent;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomLayoutA extends FrameLayout {
    private TextView titleBar, title1, title2, title3;
    private ImageView image1, image2, image3;
    /**
     * Key into adMap for this group's list. It is also parsed with Integer.parseInt on every
     * click, so it must be a decimal integer string.
     */
    private final String listIndex;
    private HashMap<String, List<AdData>> adMap;
    public JEventInterface jei;
    private AdIntent adIntent;
    private BitmapUtils bitmapUtils;

    public CustomLayoutA(Context context, String listIndex, HashMap<String, List<AdData>> adMap) {
        super(context);
        bitmapUtils = new BitmapUtils(context);
        // The layout is inflated without a parent and then added as this view's child, so
        // findViewById in initView can reach its views only after this addView.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_layout_a, null);
        addView(v);
        this.listIndex = listIndex;
        this.adMap = adMap;
        adIntent = new AdIntent(context,adMap);
        // Views must be looked up before initData writes to them.
        initView();
        initData();
    }

    /**
     * When adMap is non-null it must hold a list under listIndex. Each slot is filled only if the
     * list is long enough: a list of size 2 sets the header and slot 1, and leaves slots 2 and 3
     * as the layout defines them.
     */
    private void initData() {
        if (adMap != null) {
            if (adMap.get(listIndex).size() > 0) {
                titleBar.setText(adMap.get(listIndex).get(0).getTitle());
            }
            if (adMap.get(listIndex).size() > 1) {
                Log.i("--------","--ss----title2:"+adMap.get(listIndex).get(1).getTitle());
                title1.setText(adMap.get(listIndex).get(1).getTitle());
                bitmapUtils.display(image1,adMap.get(listIndex).get(1).getImgUrl());
            }
            if (adMap.get(listIndex).size() > 2) {
                title2.setText(adMap.get(listIndex).get(2).getTitle());
                bitmapUtils.display(image2,adMap.get(listIndex).get(2).getImgUrl());
            }
            if (adMap.get(listIndex).size() > 3) {
                title3.setText(adMap.get(listIndex).get(3).getTitle());
                bitmapUtils.display(image3,adMap.get(listIndex).get(3).getImgUrl());
            }
        }
    }

    private void initView() {
        titleBar = (TextView) findViewById(R.id.custom_layout_a_bar_title);
        title1 = (TextView) findViewById(R.id.custom_layout_a_title1);
        title2 = (TextView) findViewById(R.id.custom_layout_a_title2);
        title3 = (TextView) findViewById(R.id.custom_layout_a_title3);

        image1 = (ImageView) findViewById(R.id.custom_layout_a_image1);
        image2 = (ImageView) findViewById(R.id.custom_layout_a_image2);
        image3 = (ImageView) findViewById(R.id.custom_layout_a_image3);

        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot number equals the list index of the entry shown there, so the header
                // reports entry 0 and image3 reports entry 3.
                adIntent.setIntent(Integer.parseInt(listIndex),0);
            }
        });
        image1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adIntent.setIntent(Integer.parseInt(listIndex),1);
            }
        });
        image2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adIntent.setIntent(Integer.parseInt(listIndex),2);
            }
        });
        image3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adIntent.setIntent(Integer.parseInt(listIndex),3);
            }
        });
    }

    /**
     * Passes the callback on to the AdIntent that the click listeners use, instead of storing it
     * in this view's own field.
     */
    public void setJei(JEventInterface jei) {
        adIntent.setJei(jei);
    }
}
