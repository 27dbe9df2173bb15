/*
 * Plain stand-in for BaseResp of the old WeChat SDK (com.tencent.mm.sdk), written from the app's
 * own calls; it reaches no WeChat app. Only the members the app uses are here, plus the extra
 * name under which the stand-in IWXAPI.handleIntent reads a response from an intent.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * The answer to a request, handed to IWXAPIEventHandler.onResp.
 */
public class BaseResp {
    /**
     * Int extra read by IWXAPI.handleIntent: when an intent carries it, a response with this
     * errCode is handed to the event handler. A test puts it on the intent that starts the entry
     * activity.
     */
    public static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.modelbase.BaseResp.errCode";

    /**
     * One of the ErrCode values.
     */
    public int errCode;

    /**
     * The SDK's ERR_COMM (-1), its general error code, is missing here.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }
}
