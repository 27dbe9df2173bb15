package com.health.im.chat.event;

import com.health.im.chat.domain.ReplyInfo;

/**
 * Posted when a quick reply row is checked or unchecked in edit mode.
 */
public class ChatReplySelectEvent {
    public boolean mIsChecked;
    /**
     * ReplyInfo equality compares ids only, so rows match by reply id.
     */
    public ReplyInfo mInfo;

    public ChatReplySelectEvent(boolean isChecked, ReplyInfo info) {
        mIsChecked = isChecked;
        mInfo = info;
    }
}
