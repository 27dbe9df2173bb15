/*
 * Sends the two network requests behind navigation: one fetches first-page data for an address,
 * the other checks registrability. Both send the stored user token, and the first also sends the
 * current user id. Each request gets a small adapter that forwards the HTTP response string to the
 * caller's listener on success and on failure.
 */
package com.health.patient.navigation;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class NavigationInteractorImpl implements NavigationInteractor {
    /**
     * One request helper built from the context and reused for both calls.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public NavigationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalPosition(String address, OnGetHospitalPositionFinishedListener listener) {
        mRequest.doPatientFirstPage(address, AppSharedPreferencesHelper.getCurrentUid(),
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new FirstPageHttpRequestListener(listener));
    }

    /**
     * Static, so it holds only the caller's listener and no reference to the interactor.
     */
    private static class FirstPageHttpRequestListener extends HttpRequestListener {

        private final OnGetHospitalPositionFinishedListener listener;

        FirstPageHttpRequestListener(OnGetHospitalPositionFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String responseString) {
            listener.onGetHospitalPositionSuccess(responseString);
        }

        /**
         * The error code is dropped and only the response text reaches the listener; true is
         * returned after forwarding.
         */
        @Override
        public boolean onFailure(int Error_code, String responseString) {
            listener.onGetHospitalPositionFailure(responseString);
            return true;
        }
    }

    @Override
    public void checkRegistrable(OnCheckRegistrableListener listener) {
        // Sends only the token here, with no user id.
        mRequest.checkRegistrable(AppSharedPreferencesHelper.getCurrentUserToken(),
                new RegistrableHttpRequestListener(listener));
    }

    private static class RegistrableHttpRequestListener extends HttpRequestListener {

        private final OnCheckRegistrableListener listener;

        RegistrableHttpRequestListener(OnCheckRegistrableListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String responseString) {
            listener.onCheckRegistrableSuccess(responseString);
        }

        @Override
        public boolean onFailure(int errorCode, String responseString) {
            listener.onCheckRegistrableFailure(responseString);
            return true;
        }
    }
}
