/*
 * Holds the old password, the new one and its confirmation as public fields, all set once by the
 * constructor.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * 说明: 修改交易密码请求实体类
 */

public class UpdateBinessPsd {
    public String old_pwd;
    public String pwd;
    public String confirm_pwd;

    public UpdateBinessPsd(String old_pwd, String pwd, String confirm_pwd) {
        this.old_pwd = old_pwd;
        this.pwd = pwd;
        this.confirm_pwd = confirm_pwd;
    }
}
