/*
 * Carries a group message list as an event payload; the constructor keeps the list it receives.
 */
package com.health.im.chat.event;

import com.health.im.chat.domain.GroupMsgInfo;

import java.util.List;

public class RefreshGroupMsgListEvent {
    public List<GroupMsgInfo> groupMsgList;
    public RefreshGroupMsgListEvent(List<GroupMsgInfo> list){
        groupMsgList = list;
    }
}
