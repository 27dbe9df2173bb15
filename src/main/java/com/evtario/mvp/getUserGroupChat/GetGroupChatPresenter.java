/*
 * Entry point a screen calls to load group chat data by type.
 */
package com.evtario.mvp.getUserGroupChat;

public interface GetGroupChatPresenter {
    void getGroupChat(String getType);
}
