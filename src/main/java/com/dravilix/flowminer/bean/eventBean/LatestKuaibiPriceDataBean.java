/*
 * Holds a KuaibiTopPriceEntry.DataBean by reference, so later changes to that object show through
 * here.
 */
package com.dravilix.flowminer.bean.eventBean;

import com.dravilix.flowminer.bean.KuaibiTopPriceEntry;

public class LatestKuaibiPriceDataBean {
    public KuaibiTopPriceEntry.DataBean data;

    public LatestKuaibiPriceDataBean(KuaibiTopPriceEntry.DataBean data) {
        this.data = data;
    }

}
