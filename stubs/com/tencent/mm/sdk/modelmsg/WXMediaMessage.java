/*
 * Plain stand-in for WXMediaMessage of the old WeChat SDK (com.tencent.mm.sdk), written from the
 * app's own calls; it reaches no WeChat app. Only the members the app uses are here.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * A message to share: the shared object with its title, description and thumbnail bytes.
 */
public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
