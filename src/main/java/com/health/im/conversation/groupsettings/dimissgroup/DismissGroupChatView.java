/*
 * Screen-side callbacks for dismissing a group: progress on and off and the success or failure
 * result.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

public interface DismissGroupChatView {

    void showProgress();

    void hideProgress();

    void onDismissGroupChatSuccess(String body);

    void onDismissGroupChatFailure(String errorMsg);

}
