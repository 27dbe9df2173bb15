/*
 * Sends the create-inpatient-appointment request. The eight form values are passed unchanged, in
 * the same order, to the HTTP helper together with the current user token. A static listener
 * adapter forwards the raw result or the error message to the supplied finished listener.
 */
package com.health.patient.inpatientappoinment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 创建住院预约interactor实现类
 */

public class CreateInpatientAppoinmentInteractorImpl implements InpatientAppoinmentContact.CreateInpatientAppoinmentInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public CreateInpatientAppoinmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void createInpatientAppoinment(String type, String inPatientNo, String name, String mobile, String confirmCode, String timeSlot, String examId, String comment, InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener onCreateInpatientAppoinmentFinishedListener) {
        // Order matters: the helper receives type, inPatientNo, name, mobile, confirmCode,
        // timeSlot, examId, comment and then the token. Swapping two of these string arguments
        // would still compile.
        mRequest.createInpatientAppoinment(type, inPatientNo, name, mobile, confirmCode, timeSlot, examId, comment, AppSharedPreferencesHelper.getCurrentUserToken(), new AppointmentHttpRequestListener(onCreateInpatientAppoinmentFinishedListener));
    }

    /**
     * Being static, the adapter keeps no reference to the interactor, only to the listener it
     * calls back.
     */
    private static class AppointmentHttpRequestListener extends HttpRequestListener {
        private final InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener listener;

        AppointmentHttpRequestListener(InpatientAppoinmentContact.OnCreateInpatientAppoinmentFinishedListener onCreateInpatientAppoinmentFinishedListener) {
            listener = onCreateInpatientAppoinmentFinishedListener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onCreateInpatientAppoinmentSuccess(result);
        }

        @Override
        public boolean onFailure(int errType, String errMsg) {
            // The error type is dropped, so the listener cannot tell failure kinds apart.
            listener.onCreateInpatientAppoinmentFailure(errMsg);
            return true;
        }
    }
}
