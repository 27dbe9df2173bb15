/*
 * Sends the add-members request over HTTP with the current user's token, then turns the HTTP
 * success and failure callbacks into calls on an OnJoinGroupChatFinishListener. The adapter is a
 * static nested class holding only that listener, so it keeps no reference to the interactor.
 */
package com.health.im.conversation.groupsettings.addmember;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class JoinGroupChatInteractorImpl implements JoinGroupChatInteractor {

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public JoinGroupChatInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void joinGroupChat(String groupUid, String userUids, OnJoinGroupChatFinishListener listener) {
        // The token is read at call time, so each request carries whichever user is current when
        // it is sent.
        mEvtarioHttpRequestUtil.joinGroupChat(groupUid, userUids, AppSharedPreferencesHelper.getCurrentUserToken(), new JoinGroupHttpRequestListener(listener));
    }

    /**
     * Adapter that forwards the raw response body or the error message to the finish listener.
     */
    private static class JoinGroupHttpRequestListener extends HttpRequestListener {

        private final OnJoinGroupChatFinishListener listener;

        JoinGroupHttpRequestListener(OnJoinGroupChatFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            listener.onJoinGroupChatSuccess(body);
        }

        @Override
        public boolean onFailure(int errorType, String errorMsg) {
            // Only errorMsg is passed on; errorType is dropped here, so callers cannot tell
            // failure kinds apart.
            listener.onJoinGroupChatFailure(errorMsg);
            return true;
        }
    }
}
