package com.evtario.mvp.friendaction;

/**
 * Screen side of a friend action; showing progress is left to the screen itself.
 */
public interface FriendactionView {
    void hideProgress();
    /**
     * result is the server's raw answer to the friend action.
     */
    void refreshFriendAction(String result);
    void setHttpException(String error);
}
