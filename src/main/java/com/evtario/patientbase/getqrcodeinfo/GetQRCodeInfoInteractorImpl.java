/*
 * Looks up the details for a QR code number by sending it with the current user token, and turns
 * the HTTP library's callbacks into the listener's success and failure calls. One request helper
 * is built per instance from the context and reused.
 */
package com.evtario.patientbase.getqrcodeinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetQRCodeInfoInteractorImpl implements GetQRCodeInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetQRCodeInfoInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getQRCodeInfo(String qrCodeNo, OnGetQRCodeInfoFinishedListener listener) {
        mRequest.getQRCodeInfo(qrCodeNo, AppSharedPreferencesHelper.getCurrentUserToken(), new CodeHttpRequestListener(listener));
    }

    private static class CodeHttpRequestListener extends HttpRequestListener {
        private final OnGetQRCodeInfoFinishedListener listener;

        CodeHttpRequestListener(OnGetQRCodeInfoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetQRCodeInfoSuccess(response);
        }

        /**
         * The numeric code is not passed on, and every failure returns true after the listener is
         * notified.
         */
        @Override
        public boolean onFailure(int code, String message) {
            listener.onGetQRCodeInfoFailure(message);
            return true;
        }
    }
}
