/*
 * Same shape as ProductionList but holding a MinerInfoLLT; the constructor's minerInfo parameter
 * fills mMinerInfoLLT and the three strings are stored unchanged.
 */
package com.dravilix.flowminer.bean;

public class ProductionListLLT {

    public MinerInfoLLT mMinerInfoLLT;
    public String
            mTime,
            mDayProduction,
            mCompareYes;

    public ProductionListLLT(MinerInfoLLT minerInfo, String time, String day, String compare) {
        this.mMinerInfoLLT = minerInfo;
        this.mTime = time;
        this.mDayProduction = day;
        this.mCompareYes = compare;
    }

}
