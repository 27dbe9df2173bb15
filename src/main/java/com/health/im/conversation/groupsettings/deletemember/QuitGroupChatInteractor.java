/*
 * Contract for sending a remove-members request for a group and reporting the outcome.
 */
package com.health.im.conversation.groupsettings.deletemember;

public interface QuitGroupChatInteractor {
    void quitGroupChat(String groupUid, String userUids, OnQuitGroupChatFinishListener listener);
}
