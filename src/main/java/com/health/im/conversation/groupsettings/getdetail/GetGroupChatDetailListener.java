/*
 * Outcome callbacks for a group-detail fetch: the raw response body, or a failure message.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailListener {

    void onGetGroupChatDetailSuccess(String body);

    void onGetGroupChatDetailFailure(String errorMsg);
}
