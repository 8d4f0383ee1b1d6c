/*
 * Carries one int result code; the only constructor always replaces the -1 initializer.
 */
package com.dravilix.flowminer.bean.payResult;

public class FlowBoxPayResult {
    public int successOrFail = -1;

    public FlowBoxPayResult(int successOrFail) {
        this.successOrFail = successOrFail;
    }
}
