/*
 * Outcome callbacks from the interactor: the raw response body on success, or a message on
 * failure.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface OnJoinGroupChatFinishListener {

    void onJoinGroupChatSuccess(String body);

    void onJoinGroupChatFailure(String errorMsg);
}
