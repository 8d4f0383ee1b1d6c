/*
 * A chart marker for a monthly chart backed by MinerInfoLLT. It uses the monthly edge rules, with
 * right-end x 28 to 30 and left-end x 1 to 4, and timeStampToData4 for dates. For entries that are
 * not candles, the value text ends with the literal suffix "个" instead of the kg resource, and
 * zero is shown as "0.00000个".
 */
package com.dravilix.flowminer.view.markerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.MinerInfoLLT;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.UiUtils;

/*****************
 * 点击时显示Marker信息
 ****************/
public class MonthMarkerViewLLT extends MarkerView {
    /**
     * Supplies the timestamps: chart entry x maps to list element x - 1.
     */
    private MinerInfoLLT minerInfoLLT;
    private TextView timeView;
    private TextView valueView;
    /**
     * Bubble root, which gets a new background and new layout params on every refresh.
     */
    private LinearLayout markerLayout;
    /**
     * tv_time, tv_value and ll_marker_view are looked up once in the inflated layout, so the
     * layout must define all three.
     */
    public MonthMarkerViewLLT(Context context, int layoutResource, MinerInfoLLT minerInfoLLT) {
        super(context, layoutResource);
        this.minerInfoLLT = minerInfoLLT;
        timeView = (TextView) findViewById(R.id.tv_time);
        valueView = (TextView) findViewById(R.id.tv_value);
        markerLayout= (LinearLayout) findViewById(R.id.ll_marker_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Tested with exact equality below, so any fractional x takes the final plain branch.
        float x=e.getX();
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Right-end entries 28 to 30 are moved inward by right margins of 20, 40 and 62 dp.
        // Left-end entries 1 to 4 get left margins of 70, 50, 30 and 10 dp. Every other x has no
        // margin and the plain background.
        if(x==30){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_right11);
            layoutParams.setMargins(0,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, getResources().getDisplayMetrics()), 0);
        }else if(x==29){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_right22);
            layoutParams.setMargins(0,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()), 0);
        }else if(x==28){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_right33);
            layoutParams.setMargins(0,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()), 0);
        }else if(x==1){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_left11);
            layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, getResources().getDisplayMetrics()),0, 0, 0);
        }else if(x==2){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_left22);
            layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics()),0, 0, 0);
        }else if(x==3){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_left33);
            layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics()),0, 0, 0);
        }else if(x==4){
            markerLayout.setBackgroundResource(R.mipmap.bar_icon_left44);
            // Density scaling followed by truncation: 10 dp at density 2.625 gives 26.25, which
            // becomes 26 px.
            layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics()),0, 0, 0);
        }else{
            markerLayout.setBackgroundResource(R.mipmap.bar_icon);
            layoutParams.setMargins(0,0, 0, 0);
        }
        // The params object is replaced on each call, so an earlier margin never leaks into the
        // next entry.
        markerLayout.setLayoutParams(layoutParams);
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // The candle low is shown with no decimals and the candle high with five.
            timeView.setText(Utils.formatNumber(ce.getLow(), 0, true));

            // A zero value falls back to the default_min_mill string.
            if(0.0==e.getY()){
                valueView.setText(UiUtils.getResource().getString(R.string.default_min_mill));
            }else{
                valueView.setText(Utils.formatNumber(ce.getHigh(), 5, true));
            }
        } else {
            // The list index is (int) x - 1, so x = 1 reads element 0; an x of 0 or larger than
            // the list size makes the get throw. The timestamp is turned into a double, cast to
            // long and formatted by timeStampToData4.
            String day=TimerFormatUtil.timeStampToData4((long)(minerInfoLLT.getData().get((int)e.getX() - 1).getTs() * 10.0 / 10.0));
            timeView.setText(day);
            if(0.0==e.getY()){
                // Zero is written as the fixed text "0.00000" followed by "个", not as the
                // default_min_mill resource.
                valueView.setText("0.00000"+"个");
            }else{
                // Other values get five decimals with "个" appended.
                valueView.setText(Utils.formatNumber(e.getY(), 5, true).concat("个"));
            }
        }
    }

    /**
     * Integer half-width: a width of 95 px shifts the marker 47 px to the left.
     */
    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    /**
     * Lifting the marker by its full height puts its bottom at the selected value.
     */
    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
