/*
 * Screen-side callbacks the presenter drives: progress on and off, plus the add-members result.
 */
package com.health.im.conversation.groupsettings.addmember;

public interface JoinGroupChatView {

    void showProgress();

    void hideProgress();

    void onJoinGroupChatSuccess(String body);

    void onJoinGroupChatFailure(String errorMsg);

}
