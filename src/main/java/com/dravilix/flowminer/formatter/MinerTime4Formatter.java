/*
 * Gives every fourth x index a time label taken from the matching MinerInfo data point through
 * timeStampToData4. Indices outside the data list and all other values get an empty string.
 */
package com.dravilix.flowminer.formatter;

import com.dravilix.flowminer.bean.MinerInfo;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.LinkedList;

public class MinerTime4Formatter implements AxisValueFormatter {
    private LinkedList<String> labels = new LinkedList<String>();
    private MinerInfo info;
    public MinerTime4Formatter(MinerInfo info) {
        this.info = info;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        int i = (int) v;
        String label;
        // For example, 4.0 gets a label, while 4.5 truncates to index 4 but leaves remainder 0.5,
        // so it is blank.
        if(i >= 0 && i <info.getData().size() && v % 4 == 0){
            // The timestamp is cast to long, so any fraction is dropped before formatting.
            label = TimerFormatUtil.timeStampToData4((long)(info.getData().get(i).getTs()*10.0/10.0d));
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
