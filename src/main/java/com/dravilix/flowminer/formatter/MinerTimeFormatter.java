/*
 * Gives every third x index a time label taken from the matching MinerInfo data point through
 * timeStampToData. All other x values get an empty string.
 */
package com.dravilix.flowminer.formatter;

import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.LinkedList;
import java.util.List;

public class MinerTimeFormatter implements AxisValueFormatter {
    private List<String> labels = new LinkedList<String>();  //所有的横坐标的值
    private MinerInfo info;  //每个点表示的信息

    public MinerTimeFormatter(MinerInfo info) {
        this.info = info;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        int i = (int) v;
        String label;
        // The float modulo needs an exact multiple of three. For example, 3.0 gets a label, while
        // 3.5 truncates to index 3 but leaves remainder 0.5, so it is blank.
        if(i <info.getData().size() && v % 3 == 0){   //每隔3个点显示一次时间，其余为空
            // getTs() is scaled by 10.0 and back, then cast to long, which drops any fraction
            // before formatting.
            label = TimerFormatUtil.timeStampToData((long)(info.getData().get(i).getTs()*10.0/10.0d));
        }else {
            label = "";
        }
        return label;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
