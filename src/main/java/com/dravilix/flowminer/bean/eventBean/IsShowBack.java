/*
 * Wraps one boolean flag, set only through its single constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class IsShowBack {
    public boolean isShowBack = false;

    public IsShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }
}
