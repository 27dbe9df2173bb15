/*
 * Entry point the view layer calls to load one group's details.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailPresenter {

    void getGroupChatDetail(String groupUid);
}
