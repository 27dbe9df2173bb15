/*
 * Contract for sending an add-members request for a group and reporting its outcome to a listener.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface JoinGroupChatInteractor {
    void joinGroupChat(String groupUid, String userUids, OnJoinGroupChatFinishListener listener);
}
