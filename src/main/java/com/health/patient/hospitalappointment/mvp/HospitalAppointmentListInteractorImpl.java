/*
 * Fetches one page of inpatient appointment records over HTTP and passes the outcome to a finished
 * listener. Each request carries the current user's token. A static nested adapter turns the HTTP
 * library's callbacks into the listener's success and failure calls.
 */
package com.health.patient.hospitalappointment.mvp;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class HospitalAppointmentListInteractorImpl implements HospitalAppointmentListContact.HospitalAppointmentListInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public HospitalAppointmentListInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalAppointmentList(int page ,int page_num, HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener listener) {

        // The token is read through AppSharedPreferencesHelper on every call, not stored when the
        // object is built.
        mRequest.inpatientAppointmentList(page,page_num, AppSharedPreferencesHelper.getCurrentUserToken(), new HospitalAppointmentListInteractorImpl.AppointmentListHttpRequestListener(listener));

    }

    /**
     * Because the class is static, it holds no reference to the interactor and keeps only the
     * listener it was built with.
     */
    private static class AppointmentListHttpRequestListener extends HttpRequestListener {


        private final HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener listener;

        AppointmentListHttpRequestListener(HospitalAppointmentListContact.OnGetHospitalAppointmentListFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetHospitalAppointmentListSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String t) {
            // Only the failure text is passed on, and the numeric type is dropped. True is
            // returned for every failure.
            listener.onGetHospitalAppointmentListFailure(t);
            return true;
        }
    }
}
