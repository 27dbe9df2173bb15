/*
 * Sends an appointment status update over HTTP and passes the outcome back to a caller-supplied
 * listener. Each call wraps the caller's listener in a private adapter and gives it to the shared
 * request helper, along with the current user's token read at call time. The helper's success
 * callback hands the raw result string back to the listener, and its failure callback hands back
 * only the message.
 */
package com.health.patient.createAppointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 预约操作实现类，网络请求
 */
public class AppointmentActionInteractorImpl implements AppointmentActionInteractor {
    /**
     * One request helper per interactor, built from the constructor's context; every status update
     * goes through it.
     */
    private final EvtarioHttpRequestUtil mRequest;


    public AppointmentActionInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void updateAppointmentStatus(String appointmentGuid, String doctorGuid, String patientGuid, String event,
                                        String address, String time, String memo, String operation,
                                        OnAppointmentActionFinishedListener listener) {
        HttpRequestListener httpRequestListener = new AppointmentHttpRequestListener(listener);
        // The helper takes the arguments in a different order than this method receives them
        // (doctor before appointment, patient after event), so keep the two orders aligned when
        // changing either signature.
        mRequest.doUpdateAppointment(doctorGuid, appointmentGuid, event, patientGuid, address, time, memo, operation, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }


    /**
     * Adapts the HTTP callbacks to the appointment listener; being static, it holds only that
     * listener.
     */
    private static class AppointmentHttpRequestListener extends HttpRequestListener {
        private final OnAppointmentActionFinishedListener listener;

        AppointmentHttpRequestListener(OnAppointmentActionFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
           listener.onUpdateAppointmentStatusDatSuccess(result);

        }

        @Override
        public boolean onFailure(int type, String msg) {
            listener.onUpdateAppointmentStatusFailure(msg);
            return true;
        }

    }

}
