/*
 * Builds the two column arrays for a picker: years from start_year up to the current year, and a
 * running month list from start_month to the current month. The current year and month come from
 * entries 0 and 1 of TimerFormatUtil.timeStampToData11, parsed as ints.
 */
package com.dravilix.flowminer.bean;

import com.dravilix.flowminer.util.TimerFormatUtil;

import java.util.ArrayList;
import java.util.List;

//Picker的数据封装类

public class SelectedDate {
    private List<String[]> myData;

    //创建并传入数据
    public SelectedDate(int start_year, int start_month) {
        myData = new ArrayList<>();
        List<String> list = TimerFormatUtil.timeStampToData11();
        int year = Integer.parseInt(list.get(0));
        int month = Integer.parseInt(list.get(1));
        //start_year-end_year
        String[] years = new String[year - start_year + 1];
        for (int i = 0; i < years.length; i++) {
            years[years.length-1-i] = String.valueOf(year - i);
        }
        //start_month-end_month
        String[] months = new String[12 - start_month + 1 + (years.length - 2) * 12 + month];
        for (int i = 0; i < months.length; i++) {
            // The modulo wraps the count back into 1..12; (10+2)%12 is 0, which is mapped to 12.
            int temp = (start_month + i) % 12;
            if (temp == 0) {
                temp = 12;
            }
            months[i] = String.valueOf(temp);
        }
        myData.add(years);
        myData.add(months);
    }

    //由type 获取对应数据
    public String[] getDate(int type) {
        return myData.get(type);
    }

}
