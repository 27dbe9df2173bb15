/*
 * Sends the remove-members request over HTTP with the current user's token and converts the HTTP
 * callbacks into OnQuitGroupChatFinishListener calls. It mirrors the add-members interactor,
 * differing only in the endpoint called and in the listener methods invoked.
 */
package com.health.im.conversation.groupsettings.deletemember;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class QuitGroupChatInteractorImpl implements QuitGroupChatInteractor {

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public QuitGroupChatInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void quitGroupChat(String groupUid, String userUids, OnQuitGroupChatFinishListener listener) {
        // The token is fetched per call rather than cached, so a change of user between calls is
        // picked up.
        mEvtarioHttpRequestUtil.quitGroupChat(groupUid, userUids, AppSharedPreferencesHelper.getCurrentUserToken(), new QuitGroupChatHttpRequestListener(listener));
    }

    private static class QuitGroupChatHttpRequestListener extends HttpRequestListener {

        private final OnQuitGroupChatFinishListener listener;

        QuitGroupChatHttpRequestListener(OnQuitGroupChatFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            listener.onQuitGroupSuccess(body);
        }

        @Override
        public boolean onFailure(int errorType, String errorMsg) {
            // Only errorMsg reaches the listener; errorType is not forwarded.
            listener.onQuitGroupFailure(errorMsg);
            return true;
        }
    }
}
