/*
 * Contract for dissolving a group, given only its id, with the outcome sent to a listener.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

public interface DismissGroupChatInteractor {
    void dismissGroupChat(String groupId, OnDismissGroupChatFinishListener listener);
}
