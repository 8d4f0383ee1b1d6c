/*
 * Pairs a verification kind string, one of the values listed beside type, with the code entered
 * for it.
 */
package com.dravilix.flowminer.bean;

/**
 * 消息验证的EventBus
 */

public class MessageVerification {

    public String type, //link：绑定，unlink：解绑，business:交易，cash：提现，login：登录,career: 创建子账号
            code;

    public MessageVerification(String type, String code) {
        this.type = type;
        this.code = code;
    }

}
