/*
 * Sends the config-info request through the shared HTTP request utility with the current user
 * token attached. A private listener adapts that utility's callbacks to OnGetConfigInfoListener.
 * On success the raw response string is passed on unchanged. On failure only the error message
 * goes through.
 */
package com.health.patient.cashier.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetConfigInfoInteractorImpl implements GetConfigInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetConfigInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConfigInfo(String guid, String labelNames, OnGetConfigInfoListener onGetConfigInfoListener) {
        // The token is read on every call, so each request carries the token that is current when
        // getConfigInfo runs.
        mRequest.getConfigInfo(guid, labelNames, AppSharedPreferencesHelper.getCurrentUserToken(), new GetConfigInfoHttpRequestListener(onGetConfigInfoListener));
    }

    private static final class GetConfigInfoHttpRequestListener extends HttpRequestListener {
        private final OnGetConfigInfoListener listener;

        GetConfigInfoHttpRequestListener(OnGetConfigInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetConfigInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int status, String errorMsg) {
            // The status code is dropped here; the listener only ever sees errorMsg.
            listener.onGetConfigInfoFailure(errorMsg);
            return true;
        }

    }
}
