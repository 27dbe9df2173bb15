/*
 * Plain stand-in for BaseReq of the old WeChat SDK (com.tencent.mm.sdk), written from the app's
 * own calls; it reaches no WeChat app. Only the members the app uses are here.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request the app hands to IWXAPI.sendReq.
 */
public abstract class BaseReq {
    /**
     * Tag the app sets so that it can tell its requests apart.
     */
    public String transaction;
}
