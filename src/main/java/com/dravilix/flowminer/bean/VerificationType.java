package com.dravilix.flowminer.bean;

//验证类型的定义
public interface VerificationType {

    //交易
    String BUSINESS = "business";
    //提现
    String CASH = "cash";
    //登录
    String LOGIN = "login";

}
