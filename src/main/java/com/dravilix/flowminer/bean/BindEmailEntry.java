/*
 * Holds an email, a yzm code and a safe_token as public fields, all set by the constructor.
 */
package com.dravilix.flowminer.bean;

public class BindEmailEntry {
    public String email;
    public String yzm;
    public String safe_token;
    public BindEmailEntry(String email, String yzm, String safe_token) {
        this.email = email;
        this.yzm = yzm;
        this.safe_token = safe_token;
    }
}
