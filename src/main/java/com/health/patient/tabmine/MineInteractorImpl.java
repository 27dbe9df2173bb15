/*
 * Fetches patient information over HTTP with the current user's id and token from shared
 * preferences. The HTTP library's callbacks are turned into OnGetMyInfoFinishedListener calls by a
 * small adapter.
 */
package com.health.patient.tabmine;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MineInteractorImpl implements MineInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public MineInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPatient(String operation, OnGetMyInfoFinishedListener listener) {
        // Uid and token are read on each call, so the request uses whichever user is current at
        // that moment.
        mRequest.doGetPatientInfo(
                operation,
                AppSharedPreferencesHelper.getCurrentUid(),
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetPatientHttpRequestListener(listener));
    }

    /**
     * Being static, the adapter keeps no reference to the interactor, only to the listener it
     * forwards to.
     */
    private static final class GetPatientHttpRequestListener extends HttpRequestListener {
        private final OnGetMyInfoFinishedListener listener;

        GetPatientHttpRequestListener(OnGetMyInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetMyInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // Only the message is forwarded; the failure type is dropped.
            listener.onGetMyInfoFailure(msg);
            return true;
        }
    }
}
