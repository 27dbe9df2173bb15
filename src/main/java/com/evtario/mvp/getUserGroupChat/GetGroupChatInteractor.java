/*
 * Requests group chat data for a type and answers through a listener.
 */
package com.evtario.mvp.getUserGroupChat;

public interface GetGroupChatInteractor {
    void getGroupChat(String getType,OnGetGroupChatFinishedListener onLoginFinishedListener);
}
