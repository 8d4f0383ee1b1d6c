/*
 * Renders the popup shown over a highlighted entry of a day chart. refreshContent first swaps the
 * background image and margins so the popup's pointer stays on screen near the edges. It then
 * fills the time and value texts, either from a CandleEntry's low and high or, for other entries,
 * from the MinerInfo item at index x-1 and the entry's y. getXOffset and getYOffset centre the
 * popup over the point and lift it above.
 */
package com.dravilix.flowminer.view;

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
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.util.TimerFormatUtil;

public class DayMarkerView extends MarkerView {
    private TextView mTv_time;
    private TextView mTv_value;
    private MinerInfo mMinerInfo;
    private final LinearLayout mLl_marker_view;

    public DayMarkerView(Context context, int layoutResource, MinerInfo minerInfo) {
        super(context, layoutResource);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mTv_value = (TextView) findViewById(R.id.tv_value);
        mLl_marker_view = (LinearLayout) findViewById(R.id.ll_marker_view);
        mMinerInfo = minerInfo;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is compared with float equality, so only the exact values 1, 2, 3, 23, 24 and 25
        // select an edge style. Values such as 24.5 or 10 use the centred default.
        float x = e.getX();


        //RelativeLayoutParams设置mtv的左边距和有边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Near the right end the right margin grows toward the edge: 20dp at x 23, 42dp at 24 and
        // 66dp at 25. The left side mirrors this with 27, 51 and 74dp for x 3, 2 and 1.
        if (x == 25) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_right1);

            // applyDimension turns dp into pixels for the screen density, so 66dp at density 2.0
            // is 132px. The int cast drops any fraction.
            int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
            layoutParams.setMargins(0, 0, marginRight, 0);

        } else if (x == 24) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_right2);

            int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
            layoutParams.setMargins(0, 0, marginRight, 0);

        } else if (x == 23) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_right3);

            int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            layoutParams.setMargins(0, 0, marginRight, 0);

        } else if (x == 1) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_left1);

            int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics());
            layoutParams.setMargins(marginLeft, 0, 0, 0);

        } else if (x == 2) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_left2);

            int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51, getResources().getDisplayMetrics());
            layoutParams.setMargins(marginLeft, 0, 0, 0);

        } else if (x == 3) {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon_left3);

            int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
            layoutParams.setMargins(marginLeft, 0, 0, 0);

        } else {
            mLl_marker_view.setBackgroundResource(R.mipmap.bar_icon);

            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Fresh params are set on every refresh, so margins from an earlier edge entry never
        // linger on a centred one.
        mLl_marker_view.setLayoutParams(layoutParams);


        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // The candle's low is printed with no decimals as the time label, and its high with
            // five decimals, without the kg suffix used for other entries.
            mTv_time.setText("" + Utils.formatNumber(ce.getLow(), 0, true));
            if (e.getY() == 0) {
                mTv_value.setText("0.00000kg");
            } else {
                mTv_value.setText("" + Utils.formatNumber(ce.getHigh(), 5, true));
            }
        } else {
            // x is 1-based, so x 1 reads data item 0. Multiplying and dividing by 10.0 only turns
            // ts into a double, and the long cast drops any fraction.
            long time = (long) (mMinerInfo.getData().get((int) e.getX() - 1).getTs() * 10.0 / 10.0);
            String showTime = TimerFormatUtil.timeStampToTime(time);
            mTv_time.setText(showTime);
            if (e.getY() == 0) {
                mTv_value.setText("0.00000kg");
            } else {
                mTv_value.setText(Utils.formatNumber(e.getY(), 5, true) + "kg");
            }

        }


    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
