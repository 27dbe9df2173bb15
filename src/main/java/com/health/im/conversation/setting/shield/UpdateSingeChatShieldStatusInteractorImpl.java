/*
 * The patient guid and shield flag pass through unchanged, joined by the current user token read
 * from AppSharedPreferencesHelper on every call. Each request gets its own adapter holding the
 * caller's listener, so results go back to whoever started that request. On failure the HTTP
 * status code is dropped and only the message is forwarded.
 */
package com.health.im.conversation.setting.shield;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the shield update through EvtarioHttpPathRequestUtil and adapts the HTTP callbacks to the
 * shield listener.
 */
public class UpdateSingeChatShieldStatusInteractorImpl implements UpdateSingeChatShieldStatusInteractor {

    private final EvtarioHttpPathRequestUtil mEvtarioHttpPathRequestUtil;

    public UpdateSingeChatShieldStatusInteractorImpl(Context context) {
        // When the presenter builds this interactor, the context here is the application context,
        // not the screen's own context.
        mEvtarioHttpPathRequestUtil = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void updateShieldStatus(String patientGuid, String shieldingFlag, OnUpdateSingeChatShieldStatusFinishedListener onUpdateSingeChatShieldStatusFinishedListener) {
        mEvtarioHttpPathRequestUtil.updateSingleChatShieldStatus(patientGuid, shieldingFlag, AppSharedPreferencesHelper.getCurrentUserToken(), new UpdateShieldHttpRequestListener(onUpdateSingeChatShieldStatusFinishedListener));
    }

    /**
     * Static, so each adapter references only its listener and not the enclosing interactor.
     */
    private static class UpdateShieldHttpRequestListener extends HttpRequestListener {

        private final OnUpdateSingeChatShieldStatusFinishedListener listener;

        UpdateShieldHttpRequestListener(OnUpdateSingeChatShieldStatusFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onUpdateSingeChatShieldStatusSuccess(response);
        }

        @Override
        public boolean onFailure(int statusCode, String message) {
            listener.onUpdateSingeChatShieldStatusFailure(message);
            return true;
        }
    }
}
