/*
 * Sends the dismiss-group request over HTTP with the current user's token and converts the HTTP
 * callbacks into OnDismissGroupChatFinishListener calls. Unlike the member requests, it takes only
 * the group id and no user list.
 */
package com.health.im.conversation.groupsettings.dimissgroup;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DismissGroupChatInteractorImpl implements DismissGroupChatInteractor {

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DismissGroupChatInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void dismissGroupChat(String groupUid, OnDismissGroupChatFinishListener listener) {
        // The empty braces create an anonymous subclass that overrides nothing, so it behaves like
        // DismissGroupChatHttpRequestListener itself.
        mEvtarioHttpRequestUtil.dismissGroupChat(groupUid, AppSharedPreferencesHelper.getCurrentUserToken(), new DismissGroupChatHttpRequestListener(listener) {
        });
    }

    private static class DismissGroupChatHttpRequestListener extends HttpRequestListener {

        private final OnDismissGroupChatFinishListener listener;

        DismissGroupChatHttpRequestListener(OnDismissGroupChatFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String body) {
            listener.onDismissGroupChatSuccess(body);
        }

        @Override
        public boolean onFailure(int errorType, String errorMsg) {
            // Only errorMsg is forwarded; errorType is dropped.
            listener.onDismissGroupChatFailure(errorMsg);
            return true;
        }
    }
}
