/*
 * Sends the health-record detail request through EvtarioHttpRequestUtil and adapts that library's
 * callback to the contract's listener. Each call reads the current user token at request time and
 * wraps the given listener in a new adapter, so the response reaches the caller as the raw string
 * or as an error message.
 */
package com.health.patient.healthdetail.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.healthdetail.HealthDetailContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HealthDetailInteractorImpl implements HealthDetailContract.HealthDetailInteractor {

    private final EvtarioHttpRequestUtil mRequset;

    public HealthDetailInteractorImpl(Context context) {
        mRequset = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthDetail(String id, String type,
                                HealthDetailContract.HttpRequestListener listener) {
        mRequset.getPatientHealthRecordDetail(id, type, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HealthDetailHttpRequestListener(listener));
    }

    /**
     * Adapts the HTTP library's listener to the contract listener; on failure only the message is
     * forwarded and the numeric code is dropped.
     */
    private static final class HealthDetailHttpRequestListener extends HttpRequestListener {

        private final HealthDetailContract.HttpRequestListener listener;

        HealthDetailHttpRequestListener(HealthDetailContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String data) {
            listener.onHealthDetailSuccess(data);
        }

        @Override
        public boolean onFailure(int code, String message) {
            listener.onHealthDetailFailure(message);
            return true;
        }
    }

}
