/*
 * Turns x-axis values of a bar or line chart into time labels for a one-day chart. Each value is
 * cast to an index into minerInfo's data. Only whole values divisible by 3 that fall within the
 * data get a label, built from that entry's timestamp by TimerFormatUtil. Every other value gets
 * an empty string, so the axis shows a label on every third tick.
 */
package com.dravilix.flowminer.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.util.TimerFormatUtil;

import java.util.LinkedList;
import java.util.List;

/**
 *
 *一日图标
 *
 *
 */

public class DayXAxisValueFormatter implements AxisValueFormatter {

    //           显示的label的list
    List<String> chartLabels = new LinkedList<>();
    private BarLineChartBase<?> chart;
    private MinerInfo minerInfo;

    public DayXAxisValueFormatter(BarLineChartBase<?> chart,MinerInfo minerInfo) {
        this.chart = chart;
        this.minerInfo = minerInfo;
    }
    /**
     * The label is worked out from the value on each call, so calls may come in any order and
     * repeat.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;

        //每隔3个刻度显示一个时间
        if (index < minerInfo.getData().size() && value % 3 == 0) {
            // For example, a value of 6 with at least 7 entries labels entry 6, while 7 or 7.5
            // fails the modulo test and returns an empty label.
            long time = (long)(minerInfo.getData().get(index).getTs()*10.0/10.0);
            //将时间戳转换为时间
            String timeStampToTime = TimerFormatUtil.timeStampToData(time);
            return timeStampToTime;
        }else{
            return "";
        }
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
