/*
 * Screen-side callbacks for the remove-members flow: progress on and off and the result.
 */
package com.health.im.conversation.groupsettings.deletemember;

public interface QuitGroupChatView {

    void showProgress();

    void hideProgress();

    void onQuitGroupChatSuccess(String body);

    void onQuitGroupChatFailure(String errorMsg);

}
