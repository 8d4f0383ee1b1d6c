/*
 * A BarChart subclass used as the chart type in layouts, with no behaviour of its own.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 收益柱状图（首页 24 小时、我的矿机 30 天、收益明细）
 * 坐标轴、数据、渐变色和点击提示（markerview）都由调用方设置，这里只是布局里用的图表类型。
 */
public class FlowMinerBarChart extends BarChart {

    public FlowMinerBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
