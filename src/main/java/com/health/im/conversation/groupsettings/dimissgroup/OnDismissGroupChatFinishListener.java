/*
 * Outcome callbacks from the dismiss interactor: the raw response body, or a failure message.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

public interface OnDismissGroupChatFinishListener {

    void onDismissGroupChatSuccess(String body);

    void onDismissGroupChatFailure(String errorMsg);
}
