/*
 * Plain stand-in for IWXAPIEventHandler of the old WeChat SDK (com.tencent.mm.sdk), written from
 * the app's own calls; it reaches no WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Receives what IWXAPI.handleIntent finds in an intent.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
