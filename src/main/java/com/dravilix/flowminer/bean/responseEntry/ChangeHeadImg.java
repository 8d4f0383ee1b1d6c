/*
 * Carries the ok flag, a reason text and a single string in data. ok defaults to false and data to
 * null, so a reply lacking them reads as failed with no URL.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of upLoadHeadImgUrl: data is the URL of the new avatar.
 */
public class ChangeHeadImg {

    private String data;
    private boolean ok;
    private String reason;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
