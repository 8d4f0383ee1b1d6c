/*
 * Holds a mobile number, a yzm code and a safe_token as public fields, all set by the constructor.
 */
package com.dravilix.flowminer.bean;

public class BindMobileEntry {
    public String mobile;
    public String yzm;
    public String safe_token;
    public BindMobileEntry(String mobile, String yzm, String safe_token) {
        this.mobile = mobile;
        this.yzm = yzm;
        this.safe_token = safe_token;
    }
}
