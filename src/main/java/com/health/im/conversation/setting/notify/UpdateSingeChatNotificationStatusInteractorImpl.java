/*
 * Sends the notification-status change as an HTTP request through the path-request utility. The
 * current user's token is added from shared preferences. A static nested adapter turns the HTTP
 * library's callbacks into calls on the finished-listener contract. One interactor can serve many
 * calls because each request gets its own adapter.
 */
package com.health.im.conversation.setting.notify;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateSingeChatNotificationStatusInteractorImpl implements UpdateSingeChatNotificationStatusInteractor {

    private final EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

    public UpdateSingeChatNotificationStatusInteractorImpl(Context context) {
        mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void updateNotificationStatus(String uid, String status, OnUpdateSingeChatNotificationStatusFinishedListener listener) {
        HttpRequestListener httpRequestListener = new UpdateNotificationHttpRequestListener(listener);
        // The token is read on every call rather than at construction, so a token that changes
        // later is still picked up.
        mEvtarioHttpPathRequestUtil.updateSingleChatNotificationStatus(uid, status, AppSharedPreferencesHelper.getCurrentUserToken(),
                httpRequestListener);
    }

    /**
     * Static, so it keeps only the forwarded listener and holds no reference to the enclosing
     * interactor.
     */
    private static class UpdateNotificationHttpRequestListener extends HttpRequestListener {

        private final OnUpdateSingeChatNotificationStatusFinishedListener listener;

        UpdateNotificationHttpRequestListener(OnUpdateSingeChatNotificationStatusFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onUpdateSingeChatNotificationStatusSuccess(response);
        }

        @Override
        public boolean onFailure(int errorCode, String response) {
            // Only the response text reaches the listener; errorCode is dropped, so callers cannot
            // tell failure kinds apart.
            listener.onUpdateSingeChatNotificationStatusFailure(response);
            return true;
        }
    }

}
