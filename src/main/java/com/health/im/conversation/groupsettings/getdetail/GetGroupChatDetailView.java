/*
 * Screen-side callbacks for loading group details: progress on and off and the raw response or
 * error text.
 */
package com.health.im.conversation.groupsettings.getdetail;

public interface GetGroupChatDetailView {

    void showProgress();

    void hideProgress();

    void onGetGroupChatDetailSuccess(String data);

    void onGetGroupChatDetailFailure(String error);

}
