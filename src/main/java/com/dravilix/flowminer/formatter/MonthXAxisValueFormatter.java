/*
 * Turns x-axis values of a bar or line chart into date labels for a one-month chart. Each value is
 * cast to an index into minerInfo's data. Only whole values divisible by 4 whose index is zero or
 * more and within the data get a label, built by TimerFormatUtil from that entry's timestamp. All
 * other values get an empty string.
 */
package com.dravilix.flowminer.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.util.TimerFormatUtil;

import java.util.LinkedList;

/**
 *
 * 一月图标
 *
 *
 */

public class MonthXAxisValueFormatter implements AxisValueFormatter {

    LinkedList<String> chartLabels = new LinkedList<>();
    private BarLineChartBase<?> chart;
    private MinerInfo minerInfo;

    public MonthXAxisValueFormatter(BarLineChartBase<?> chart, MinerInfo minerInfo) {
        this.chart = chart;
        this.minerInfo = minerInfo;
    }

    /**
     * Labels are computed per call from the value's index, so values may arrive in any order.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        //每隔4个刻度显示一个日期
        if (index >= 0 && index < minerInfo.getData().size() && value % 4 == 0) {
            // A value of 8 labels entry 8 when at least 9 entries exist; a negative value or 8.5
            // returns an empty label.
            long time = (long)(minerInfo.getData().get(index).getTs()*10.0/10.0);
            //将时间戳转换为日期
            String timeStamp = TimerFormatUtil.timeStampToData4(time);
            return timeStamp;
        }else{
            return "";
        }
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

}
