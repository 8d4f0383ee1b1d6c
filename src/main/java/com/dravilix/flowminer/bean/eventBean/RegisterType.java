/*
 * Carries a single int type code set by its constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class RegisterType {
    //注册类别
    public int type;

    public RegisterType(int type) {
        this.type = type;
    }
}
