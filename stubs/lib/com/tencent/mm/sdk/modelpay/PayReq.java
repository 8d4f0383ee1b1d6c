/*
 * Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk): the payment request built from the
 * app server's prepay answer. No payment is made here (see openapi.WXStandIn).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        return PayResp.TYPE;
    }
}
