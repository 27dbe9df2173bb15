/*
 * Sends the doctor list request through the shared HTTP helper with the current user's token, and
 * turns the HTTP callbacks into OnGetConsultationListener calls for the presenter.
 */
package com.health.patient.consultation.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 *选择哪个医生
 *
 */

public class ConsultationInteractorImpl implements ConsultationInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public ConsultationInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConsultationList(int page_no, int page_size, OnGetConsultationListener mListener) {
        // A fresh adapter per call ties each reply to the listener passed with that request.
        HttpRequestListener listener = new DoctorHttpRequestListener(mListener);
        mRequest.queryConsultantDoctors(page_no, page_size, AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }

    /**
     * Static, so it holds only the listener and no reference to the interactor.
     */
    private static class DoctorHttpRequestListener extends HttpRequestListener {
        private final OnGetConsultationListener listener;

        DoctorHttpRequestListener(OnGetConsultationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetBISuccess(result);
        }

        /**
         * The HTTP status code is dropped; only the failure text reaches the presenter.
         */
        @Override
        public boolean onFailure(int httpCode, String failure) {
            listener.onGetBIFailure(failure);
            return true;
        }
    }
}
