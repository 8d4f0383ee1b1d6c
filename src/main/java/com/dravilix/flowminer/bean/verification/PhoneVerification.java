/*
 * Request body holding a mobile number and ct, with an optional yzm and yzm_token pair.
 */
package com.dravilix.flowminer.bean.verification;

public class PhoneVerification {
    public String mobile;
    public String ct;
    public String yzm;
    public String yzm_token;

    /**
     * Leaves yzm and yzm_token null, for requests that send only the number and ct.
     */
    public PhoneVerification(String mobile, String ct) {
        this.mobile = mobile;
        this.ct = ct;
    }

    public PhoneVerification(String mobile, String ct, String yzm, String yzm_token) {
        this.mobile = mobile;
        this.ct = ct;
        this.yzm = yzm;
        this.yzm_token = yzm_token;
    }
}
