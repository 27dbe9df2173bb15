package com.health.im.chat.event;

import com.health.im.chat.domain.GroupMsgInfo;

/**
 * Posted when a group message was sent, carrying the message the server returned.
 */
public class GroupSendSucRefreshEvent {
    /**
     * The sent message as the server returned it.
     */
    public GroupMsgInfo mInfo;

    public GroupSendSucRefreshEvent(GroupMsgInfo info) {
        mInfo = info;
    }
}
