/*
 * Request body carrying ct and three answer strings, an1 to an3, all set by the one constructor.
 */
package com.dravilix.flowminer.bean.verification;

public class SecretVerification {
    public String ct;
    public String an1;
    public String an2;
    public String an3;

    public SecretVerification(String ct, String an1, String an2, String an3) {
        this.ct = ct;
        this.an1 = an1;
        this.an2 = an2;
        this.an3 = an3;
    }
}
