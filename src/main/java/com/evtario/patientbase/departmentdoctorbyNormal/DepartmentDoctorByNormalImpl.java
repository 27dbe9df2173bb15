/*
 * Fetches a department's doctor list filtered by schedule for a position and search date, and
 * reports the result through an end listener. The public method pairs the shared HTTP utility with
 * a private adapter, which forwards the success JSON or the failure message to the listener's
 * schedule callbacks.
 */
package com.evtario.patientbase.departmentdoctorbyNormal;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorByNormalImpl implements DepartmentDoctorByNormalInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorByNormalImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(String position, String searchdate, OnDoctorByNormalEndListener onDoctorByNormalEndListener) {
        // The current user token is looked up at call time and sent with each request.
        mRequest.hospitalDepartmentDoctorArrayFilterBySchedule(position, searchdate, AppSharedPreferencesHelper.getCurrentUserToken(), new DoctorArrayHttpRequestListener(onDoctorByNormalEndListener));
    }
    private static class DoctorArrayHttpRequestListener extends HttpRequestListener {
        private final OnDoctorByNormalEndListener listener;

        DoctorArrayHttpRequestListener(OnDoctorByNormalEndListener onDoctorByNormalEndListener) {
            this.listener = onDoctorByNormalEndListener;
        }

        @Override
        public void onSuccess(String jsonString) {
            listener.onDoctorByScheduleSuccess(jsonString);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMessage) {
            // The numeric error code is not forwarded; the listener receives only the message
            // text.
            listener.onDoctorByScheduleFailure(errorMessage);
            return true;
        }
    }
}
