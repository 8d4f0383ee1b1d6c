/*
 * Request body holding an email address and ct, with an optional yzm and yzm_token pair.
 */
package com.dravilix.flowminer.bean.verification;

public class EmailVerification {
    public String email;
    public String ct;
    public String yzm;
    public String yzm_token;

    /**
     * Leaves yzm and yzm_token null, for requests that send only the address and ct.
     */
    public EmailVerification(String email, String ct) {
        this.email = email;
        this.ct = ct;
    }

    public EmailVerification(String email, String ct, String yzm, String yzm_token) {
        this.email = email;
        this.ct = ct;
        this.yzm = yzm;
        this.yzm_token = yzm_token;
    }
}
