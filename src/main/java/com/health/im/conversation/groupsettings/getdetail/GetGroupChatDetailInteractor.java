/*
 * Contract for fetching a group's details and delivering the raw result to a listener.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailInteractor {
    void getGroupChatDetail(String groupUid, GetGroupChatDetailListener listener);
}
