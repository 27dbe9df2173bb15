/*
 * Plain stand-in for WXWebpageObject of the old WeChat SDK (com.tencent.mm.sdk), written from the
 * app's own calls; it reaches no WeChat app. Only the members the app uses are here.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A web page to share: just its address.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
