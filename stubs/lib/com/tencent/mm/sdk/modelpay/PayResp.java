/*
 * Stand-in for the old WeChat SDK's PayResp (com.tencent.mm.sdk): the payment answer that reaches
 * the app's wxapi.WXPayEntryActivity (type 5).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
