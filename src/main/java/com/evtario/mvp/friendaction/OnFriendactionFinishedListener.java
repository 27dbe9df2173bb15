/*
 * Receives the server's answer or the error text of one friend action.
 */
package com.evtario.mvp.friendaction;

public interface OnFriendactionFinishedListener {
    void onFriendActionSuccess(String result);
    void onFriendActionFailure(String error);
}
