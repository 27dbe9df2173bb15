/*
 * Fetches a doctor's schedule slots over HTTP for a given id, sending the current user's token
 * with the request. It hands the raw result string or the error message back through the caller's
 * finished-listener. The private listener class only adapts the HTTP callback shape to that
 * interface.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorScheduleTimeInteractorImpl implements DoctorScheduleTimeInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleTimeInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDoctorScheduleTime(String infoId, OnGetDoctorScheduleTimeFinishedListener listener) {
        // The token is read at call time, so each request goes out with whichever user is current
        // at that moment.
        mRequest.doGetDoctorSchduleTime(infoId, AppSharedPreferencesHelper.getCurrentUserToken(), new ScheduleTimeHttpRequestListener(listener));
    }

    private static class ScheduleTimeHttpRequestListener extends HttpRequestListener {

        private final OnGetDoctorScheduleTimeFinishedListener listener;

        ScheduleTimeHttpRequestListener(OnGetDoctorScheduleTimeFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetDoctorScheduleSuccess(result);
        }

        /**
         * The failure type code is dropped; only the message reaches the finished-listener.
         */
        @Override
        public boolean onFailure(int type, String msg) {
            listener.onGetDoctorScheduleFailure(msg);
            return true;
        }
    }
}
