package com.health.im.chat.event;

import com.health.im.chat.domain.GroupMsgInfo;

/**
 * Posted when a sent group message is to be sent again to the same people.
 */
public class GroupMsgResendEvent {
    /**
     * The earlier sent message that is to go out again.
     */
    public GroupMsgInfo mInfo;

    public GroupMsgResendEvent(GroupMsgInfo info) {
        mInfo = info;
    }
}
