/*
 * Requests a department's doctor list sorted by title, sending a department id, a title value and
 * the current user token, and relays the reply to an end listener. A private adapter wraps that
 * listener and maps the HTTP success payload and failure message onto its title callbacks.
 */
package com.evtario.patientbase.departmentdoctorforsameday;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorForSameDayAppointmentImpl implements DepartmentDoctorForSameDayAppointmentInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorForSameDayAppointmentImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArraySortByTitle(String id, String title, OnDoctorBySameDayEndListener onDoctorBySameDayEndListener) {
        // The token is fetched per call, so this class keeps no token state.
        mRequest.hospitalDepartmentDoctorArraySortByTitle(id, title, AppSharedPreferencesHelper.getCurrentUserToken(), new DoctorArrayHttpRequestListener(onDoctorBySameDayEndListener));
    }
    private static class DoctorArrayHttpRequestListener extends HttpRequestListener{
        private final OnDoctorBySameDayEndListener listener;

        DoctorArrayHttpRequestListener(OnDoctorBySameDayEndListener onDoctorBySameDayEndListener) {
            this.listener = onDoctorBySameDayEndListener;
        }

        @Override
        public void onSuccess(String jsonString) {
            listener.onDoctorByTitleSuccess(jsonString);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMessage) {
            // errorCode is ignored; the listener gets only the message.
            listener.onDoctorByTitleFailure(errorMessage);
            return true;
        }
    }
}
