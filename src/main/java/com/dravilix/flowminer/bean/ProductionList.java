/*
 * Groups a MinerInfo with three strings (a time, a day value and a comparison text), all set once
 * by the constructor and read through public fields.
 */
package com.dravilix.flowminer.bean;

public class ProductionList {

    public MinerInfo mMinerInfo;
    public String
            mTime,
            mDayProduction,
            mCompareYes;

    public ProductionList(MinerInfo minerInfo, String time, String day, String compare) {
        this.mMinerInfo = minerInfo;
        this.mTime = time;
        this.mDayProduction = day;
        this.mCompareYes = compare;
    }

}
