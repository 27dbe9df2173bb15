/*
 * Fetches the chat settings for one other person over HTTP, sending that person's guid together
 * with the current user's token. The raw response string or the error message is passed to the
 * supplied listener through a private adapter. The request helper is built once per instance from
 * the given context and reused for each call.
 */
package com.health.im.conversation.setting;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ChatSettingInteractorImpl implements ChatSettingInteractor {
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public ChatSettingInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getChatSetting(String otherPersonGuid, OnChatSettingListener doctorListener) {
        mEvtarioHttpRequestUtil.getChatSetting(otherPersonGuid, AppSharedPreferencesHelper.getCurrentUserToken(), new ChatSettingHttpRequestListener(doctorListener));
    }

    /**
     * Static, so it holds no reference to the enclosing interactor; it only forwards each outcome
     * to the one listener it was given.
     */
    private static class ChatSettingHttpRequestListener extends HttpRequestListener {
        private final OnChatSettingListener listener;

        ChatSettingHttpRequestListener(OnChatSettingListener listener) {
            this.listener = listener;
        }
        @Override
        public void onSuccess(String serverDataDict) {
            listener.onGetChatSettingSuccess(serverDataDict);
        }

        @Override
        public boolean onFailure(int error_type, String error_msg) {
            listener.onGetChatSettingFailure(error_msg);
            return true;
        }
    }
}
