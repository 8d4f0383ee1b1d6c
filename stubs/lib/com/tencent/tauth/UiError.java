/*
 * Stand-in for the QQ connect SDK's UiError (com.tencent.tauth): why a QQ sign-in failed.
 */
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    /**
     * Only the detail is kept; the SDK's UiError also carries errorCode and errorMessage.
     */
    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
