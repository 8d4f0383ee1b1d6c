/*
 * Carries a position and a flag; the constructor always overwrites their -1 and false defaults.
 */
package com.dravilix.flowminer.bean.eventBean;

public class IsGoBack {
    public int goBackPosition = -1;
    public boolean isGoBack = false;

    public IsGoBack(int goBackPosition, boolean isGoBack) {
        this.goBackPosition = goBackPosition;
        this.isGoBack = isGoBack;
    }
}
