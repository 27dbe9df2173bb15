/*
 * Receives the group chat request outcome: raw reply text or an error message.
 */
package com.evtario.mvp.getUserGroupChat;

public interface OnGetGroupChatFinishedListener {
        void onGetGroupChatSuccess(String result);
        void onGetGroupChatFailure(String error);
    }
