/*
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk), a sign-in and payment service that
 * can't be had here: a request the app hands to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** The command type: 1 sign-in (SendAuth), 5 payment (PayReq). */
    public abstract int getType();
}
