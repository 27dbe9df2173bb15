/*
 * Plain stand-in for SendMessageToWX of the old WeChat SDK (com.tencent.mm.sdk), written from the
 * app's own calls; it reaches no WeChat app. Only the members the app uses are here.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Holder of the share request type.
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /**
     * A request to share a message to a chat (WXSceneSession) or to the timeline
     * (WXSceneTimeline).
     */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
