/*
 * Sends the time-slot appointment request through EvtarioHttpRequestUtil with fourteen caller
 * fields plus the current user token. It relays the outcome to an
 * OnCreateAppointmentOrderIdFinishedListener through a static adapter that forwards the response
 * body on success and only the message on failure.
 */
package com.evtario.patientbase.createappointmentorderid;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CreateAppointmentOrderIdInteractorImpl implements CreateAppointmentOrderIdInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public CreateAppointmentOrderIdInteractorImpl(Context mContext) {
        this.mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void registerAppointmentCreateByTimeSlotV1(
            String doctorGuid,
            String cardId,
            String time,
            String timeSlot,
            String deptIdFromHIS,
            String infoId,
            String address,
            String event,
            String type,
            String memo,
            String confirmCode,
            String startTime,
            String endTime,
            String timeSlotSeq,
            OnCreateAppointmentOrderIdFinishedListener listener) {
        // Arguments go through in the order received, with the token read at call time appended
        // before the listener adapter.
        mRequest.registerAppointmentCreateByTimeSlotV1(
                doctorGuid,
                cardId,
                time,
                timeSlot,
                deptIdFromHIS,
                infoId,
                address,
                event,
                type,
                memo,
                confirmCode,
                startTime,
                endTime,
                timeSlotSeq,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new AppointmentCreateHttpRequestListener(listener));
    }

    /**
     * Static and holding only the caller's listener, so the adapter keeps no reference to the
     * interactor.
     */
    private static class AppointmentCreateHttpRequestListener extends HttpRequestListener {

        private final OnCreateAppointmentOrderIdFinishedListener listener;

        AppointmentCreateHttpRequestListener(OnCreateAppointmentOrderIdFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            this.listener.onCreateAppontmentOrderIdSuccess(response);
        }

        @Override
        public boolean onFailure(int httpStatusCode, String httpThrowableMessage) {
            // The HTTP status code is dropped; only the message reaches the listener.
            this.listener.onCreateAppontmentOrderIdFailure(httpThrowableMessage);
            // Returns true to HttpRequestListener once the listener has been notified.
            return true;
        }
    }

}
