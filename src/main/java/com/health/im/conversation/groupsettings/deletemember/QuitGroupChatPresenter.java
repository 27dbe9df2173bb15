/*
 * Entry point the view layer calls to remove the given users from a group.
 */
package com.health.im.conversation.groupsettings.deletemember;

public interface QuitGroupChatPresenter {
    void quitGroupChat(String groupUid, String userUids);
}
