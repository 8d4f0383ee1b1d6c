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
     * One label is appended per call and read back by index. Results line up only when values
     * arrive as 0, 1, 2… in order, each once.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;

        //每隔3个刻度显示一个时间
        if (index < minerInfo.getData().size() && value % 3 == 0) {
            // Multiplying and then dividing by 10.0 keeps the value, and the cast to long drops
            // any fraction.
            long time = (long)(minerInfo.getData().get(index).getTs()*10.0/10.0);
            //将时间戳转换为时间
            String timeStampToTime = TimerFormatUtil.timeStampToData(time);
            chartLabels.add(timeStampToTime);
        }else{
            chartLabels.add("");
        }
        return chartLabels.get(index);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
