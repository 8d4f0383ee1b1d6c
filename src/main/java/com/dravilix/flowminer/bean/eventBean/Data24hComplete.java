/*
 * Pairs a mode flag with a completion flag; both come from the constructor and stay publicly
 * writable.
 */
package com.dravilix.flowminer.bean.eventBean;

public class Data24hComplete {
    public boolean isLLTMode = false;
    //标示是否了解完了数据流24小时字段的了解
    public boolean isData24hComplete = false;

    public Data24hComplete(boolean isLLTMode, boolean isData24hComplete) {

        this.isLLTMode = isLLTMode;
        this.isData24hComplete = isData24hComplete;
    }
}
