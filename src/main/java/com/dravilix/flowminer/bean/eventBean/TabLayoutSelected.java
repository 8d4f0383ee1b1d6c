/*
 * Carries one int position assigned by the only constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class TabLayoutSelected {
    //标示用户选择换绑手机方式
    public int position;

    public TabLayoutSelected(int position) {
        this.position = position;
    }
}
