/*
 * Sends a group chat request for the given type with the stored current user token and hands the
 * raw reply or error message to the caller's listener. A static nested adapter maps the HTTP
 * helper's success and failure callbacks onto the listener's two methods. Between calls the
 * interactor keeps only the helper.
 */
package com.evtario.mvp.getUserGroupChat;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetGroupChatInteractorImpl implements GetGroupChatInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetGroupChatInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getGroupChat(String getType,OnGetGroupChatFinishedListener listener) {
        HttpRequestListener httpRequestListener = new GetGroupHttpRequestListener(listener);
        mRequest.doGetGroupChat(getType, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }
    private static final class GetGroupHttpRequestListener extends HttpRequestListener {

        private final OnGetGroupChatFinishedListener listener;

        GetGroupHttpRequestListener(OnGetGroupChatFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetGroupChatSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // The error code is not passed on; only the message reaches the listener.
            listener.onGetGroupChatFailure(errorMsg);
            return true;
        }
    }
}
