/*
 * Receives the raw response or the error message after a group rename request.
 */
package com.health.im.conversation.groupsettings.rename;

public interface OnRenameGroupChatFinishListener {
    void onRenameGroupChatSuccess(String result);
    void onRenameGroupChatFailure(String errorMsg);
}
