/*
 * Entry point the view layer calls to start adding users to a group.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface JoinGroupChatPresenter {
    void joinGroupChat(String groupUid, String userUids);
}
