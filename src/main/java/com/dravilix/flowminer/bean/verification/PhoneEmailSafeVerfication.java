/*
 * Request body pairing a yzm value with ct.
 */
package com.dravilix.flowminer.bean.verification;

public class PhoneEmailSafeVerfication {
    public String yzm;
    public String ct;

    public PhoneEmailSafeVerfication(String yzm, String ct) {
        this.yzm = yzm;
        this.ct = ct;
    }
}
