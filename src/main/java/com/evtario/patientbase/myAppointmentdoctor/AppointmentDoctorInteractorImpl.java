/*
 * Fetches one page of the current user's appointment doctor list over HTTP and relays the outcome
 * to a caller-supplied listener. Each call reads the current user token at request time and wraps
 * the listener in a fresh adapter, so the listener receives the raw result string or error message
 * without any parsing.
 */
package com.evtario.patientbase.myAppointmentdoctor;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AppointmentDoctorInteractorImpl implements AppointmentDoctorInteractor {
    private final EvtarioHttpRequestUtil mDoctorListRequest;

    public AppointmentDoctorInteractorImpl(Context context) {
        mDoctorListRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, OnGetAppointmentDoctorListener listener) {
        mDoctorListRequest.myAppointmentHospitalDoctorArray(pageNo, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(), new DoctorHttpRequestListener(listener));
    }

    private static class DoctorHttpRequestListener extends HttpRequestListener {
        private final OnGetAppointmentDoctorListener listener;
        DoctorHttpRequestListener(OnGetAppointmentDoctorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetDoctorListSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The failure type code is not passed on; only the message text reaches the listener.
            listener.onGetDoctorListFailure(msg);
            return true;
        }
    }
}
