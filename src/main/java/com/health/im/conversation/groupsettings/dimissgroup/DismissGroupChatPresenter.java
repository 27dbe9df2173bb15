/*
 * Entry point the view layer calls to dismiss a whole group.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

public interface DismissGroupChatPresenter {
    void dismissGroupChat(String groupUid);
}
