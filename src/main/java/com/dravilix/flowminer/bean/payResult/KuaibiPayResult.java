/*
 * Carries one int result code; successOrFail starts at -1 but the sole constructor always
 * overwrites it.
 */
package com.dravilix.flowminer.bean.payResult;

public class KuaibiPayResult {
    public int successOrFail = -1;

    public KuaibiPayResult(int successOrFail) {
        this.successOrFail = successOrFail;
    }
}
