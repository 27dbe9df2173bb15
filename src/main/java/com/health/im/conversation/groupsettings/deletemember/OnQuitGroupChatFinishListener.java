/*
 * Outcome callbacks for a remove-members request: the raw response body, or a failure message.
 */
package com.health.im.conversation.groupsettings.deletemember;

public interface OnQuitGroupChatFinishListener {

    void onQuitGroupSuccess(String body);

    void onQuitGroupFailure(String errorMsg);
}
