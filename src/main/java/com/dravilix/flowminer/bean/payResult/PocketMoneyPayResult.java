/*
 * Carries one int result code; the -1 default is always replaced by the constructor argument.
 */
package com.dravilix.flowminer.bean.payResult;

public class PocketMoneyPayResult {
    public int successOrFail = -1;

    public PocketMoneyPayResult(int successOrFail) {
        this.successOrFail = successOrFail;
    }
}
