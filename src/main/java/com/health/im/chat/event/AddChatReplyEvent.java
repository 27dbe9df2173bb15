package com.health.im.chat.event;

import com.health.im.chat.domain.ReplyInfo;

/**
 * Posted when a quick reply was saved: mIsAdd tells a new reply from an edited one.
 */
public class AddChatReplyEvent {
    /**
     * When false, mInfo is an edited reply. ReplyInfo equality compares ids only.
     */
    public boolean mIsAdd;
    public ReplyInfo mInfo;

    public AddChatReplyEvent(boolean isAdd, ReplyInfo info) {
        mIsAdd = isAdd;
        mInfo = info;
    }
}
