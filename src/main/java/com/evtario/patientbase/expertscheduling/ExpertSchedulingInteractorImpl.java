/*
 * Sends the expert-schedule request for a department together with the stored user token, and
 * turns the HTTP library's success and failure callbacks into calls on the caller's listener. One
 * request helper is built per instance from the context and reused for every call.
 */
package com.evtario.patientbase.expertscheduling;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ExpertSchedulingInteractorImpl implements ExpertSchedulingInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public ExpertSchedulingInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getExpertScheduling(String departid, OnGetExpertSchedulingFinishedListener listener) {
        HttpRequestListener httpRequestListener = new ExpertHttpRequestListener(listener);
        // The token is read from preferences at the moment of each call, not kept in a field.
        mRequest.hospitalDepartmentExpertDoctorWeekSchedule(departid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    private static class ExpertHttpRequestListener extends HttpRequestListener {
        private final OnGetExpertSchedulingFinishedListener listener;

        ExpertHttpRequestListener(OnGetExpertSchedulingFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetExpertSchedulingSuccess(response);
        }

        /**
         * Only the message reaches the listener and the numeric code is dropped; true is returned
         * for every failure.
         */
        @Override
        public boolean onFailure(int code, String message) {
            listener.onGetExpertSchedulingFailure(message);
            return true;
        }
    }
}
