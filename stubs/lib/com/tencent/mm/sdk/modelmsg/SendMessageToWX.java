/*
 * Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk): the answer to a share to
 * WeChat. The app only tells it apart from the sign-in answer.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
