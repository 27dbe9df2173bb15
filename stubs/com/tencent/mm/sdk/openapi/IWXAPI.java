/*
 * Plain stand-in for IWXAPI of the old WeChat SDK (com.tencent.mm.sdk), written from the app's own
 * calls; it reaches no WeChat app. Only the members the app uses are here.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat, made by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();
}
