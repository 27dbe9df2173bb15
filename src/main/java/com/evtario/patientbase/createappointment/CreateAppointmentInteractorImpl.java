/*
 * Sends the two appointment-creation requests through EvtarioHttpRequestUtil and relays their
 * outcome to an OnCreateAppointmentFinishedListener. Each entry point passes its ten caller fields
 * through unchanged, appends the current user token, and wraps the caller's listener in a small
 * adapter that forwards the success body or the failure message. The two paths differ only in
 * which request method they call and which adapter class they use; both adapters behave the same
 * way.
 */
package com.evtario.patientbase.createappointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CreateAppointmentInteractorImpl implements CreateAppointmentInteractor {

    /**
     * Built once from the constructor's context and reused for every request this object sends.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public CreateAppointmentInteractorImpl(Context mContext) {
        this.mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void registerAppointmentCreate(String deptId,
                                          String doctorGuid,
                                          String cardId,
                                          String time,
                                          String timeSlot,
                                          String startTime,
                                          String endTime,
                                          String timeSlotSeq,
                                          String infoId,
                                          String confirmCode,
                                          OnCreateAppointmentFinishedListener listener) {
        // The token is read when each request is made, so a token changed between calls is picked
        // up by the next request.
        mRequest.registerAppointmentCreate(deptId,
                doctorGuid,
                cardId,
                time,
                timeSlot,
                startTime,
                endTime,
                timeSlotSeq,
                infoId,
                confirmCode,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new AppointmentCreateHttpRequestListener(listener));
    }

    /**
     * Static so it holds only the caller's listener and no reference to the interactor.
     */
    private static class AppointmentCreateHttpRequestListener extends HttpRequestListener {

        private final OnCreateAppointmentFinishedListener listener;

        AppointmentCreateHttpRequestListener(OnCreateAppointmentFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            this.listener.onCreateAppontmentSuccess(result);
        }

        @Override
        public boolean onFailure(int httpStatusCode, String httpThrowableMessage) {
            // Only the message is forwarded; the HTTP status code is dropped, so listeners cannot
            // tell failure kinds apart by code.
            this.listener.onCreateAppointmentFailure(httpThrowableMessage);
            // Returns true to HttpRequestListener after the caller has been told of the failure.
            return true;
        }
    }

    @Override
    public void registerAppointmentCreatePT(String deptId,
                                          String doctorGuid,
                                          String cardId,
                                          String time,
                                          String timeSlot,
                                          String startTime,
                                          String endTime,
                                          String timeSlotSeq,
                                          String infoId,
                                          String confirmCode,
                                          OnCreateAppointmentFinishedListener listener) {
        // Same fields and token as registerAppointmentCreate, but sent through
        // registerAppointmentCreatePT.
        mRequest.registerAppointmentCreatePT(deptId,
                doctorGuid,
                cardId,
                time,
                timeSlot,
                startTime,
                endTime,
                timeSlotSeq,
                infoId,
                confirmCode,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new PtHttpRequestListener(listener));
    }

    /**
     * Mirrors AppointmentCreateHttpRequestListener: success body and failure message go to the
     * same two listener methods, so callers cannot tell which request finished from the callback
     * alone.
     */
    private static class PtHttpRequestListener extends HttpRequestListener {

        private final OnCreateAppointmentFinishedListener listener;

        PtHttpRequestListener(OnCreateAppointmentFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            this.listener.onCreateAppontmentSuccess(result);
        }

        @Override
        public boolean onFailure(int httpStatusCode, String httpThrowableMessage) {
            this.listener.onCreateAppointmentFailure(httpThrowableMessage);
            return true;
        }
    }

}
