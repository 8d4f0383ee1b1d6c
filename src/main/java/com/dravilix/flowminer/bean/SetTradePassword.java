/*
 * Carries a new trade password, its confirmation and a code as public fields set once by the
 * constructor.
 */
package com.dravilix.flowminer.bean;

/**
 * Describe: 设置交易密码的数据实体
 */

public class SetTradePassword
{
    public String pwd,confirm_pwd,code;

    public SetTradePassword (String pwd,String confirm_pwd,String code)
    {
        this.pwd=pwd;
        this.confirm_pwd=confirm_pwd;
        this.code=code;
    }
}
