/*
 * Sends a request for a department's appointment notice with the current user's token and passes
 * the outcome to an OnAppointmentNoticeListener. The token is read on every call rather than kept.
 * A static nested adapter turns the HTTP callback into the listener's success or failure method.
 */
package com.health.patient.appointmentnotice;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AppointmentNoticeInteractorImpl implements AppointmentNoticeInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public AppointmentNoticeInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getAppointmentNotice(String deptId, final OnAppointmentNoticeListener listener) {
        mRequest.getAppointmentNotice(deptId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetAppointmentNoticeHttpRequestListener(listener));
    }

    /**
     * Static, so it keeps only the listener and holds no reference to the interactor. The status
     * code is dropped, so the listener gets only the error text.
     */
    private final static class GetAppointmentNoticeHttpRequestListener extends HttpRequestListener {
        private final OnAppointmentNoticeListener listener;

        GetAppointmentNoticeHttpRequestListener (OnAppointmentNoticeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String responseInfo) {
            listener.onGetAppointmentNoticeSuccess(responseInfo);
        }

        @Override
        public boolean onFailure(int statusCode, String errorInfo) {
            listener.onGetAppointmentNoticeFailure(errorInfo);
            return true;
        }
    }
}
