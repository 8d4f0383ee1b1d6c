/*
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk): the answer that reaches the app's
 * wxapi activities. It travels in the Intent's extras (toBundle/fromBundle).
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    private static final String KEY_TYPE = "wx_standin_type";
    private static final String KEY_ERR_CODE = "wx_standin_err_code";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        // Only errCode is restored; the SDK's BaseResp also restores errStr and transaction.
        errCode = bundle.getInt(KEY_ERR_CODE);
    }

    /** The command type a bundle written by toBundle carries, 0 when it carries none. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(KEY_TYPE, 0);
    }
}
