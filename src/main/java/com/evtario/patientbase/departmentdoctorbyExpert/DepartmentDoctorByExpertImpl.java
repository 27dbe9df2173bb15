/*
 * Requests a hospital department's doctor list filtered by schedule for a position and search
 * date, and passes the outcome to a completion listener. A private adapter wraps the caller's
 * listener and maps the HTTP success payload or failure message onto that listener's two
 * callbacks.
 */
package com.evtario.patientbase.departmentdoctorbyExpert;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorByExpertImpl implements DepartmentDoctorByExpertInteractor {
    /**
     * Created once per instance from the given context and reused for every request.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorByExpertImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArraySortBySchedule(String position, String searchdate, OnDoctorByTitleEndListener onDoctorByTitleEndListener) {
        // The user token is fetched on every call rather than stored, so each request carries the
        // token that is current when it is sent.
        mRequest.hospitalDepartmentDoctorArrayFilterBySchedule(position, searchdate, AppSharedPreferencesHelper.getCurrentUserToken(), new DoctorArrayHttpRequestListener(onDoctorByTitleEndListener));
    }

    private static class DoctorArrayHttpRequestListener extends HttpRequestListener{
        private final OnDoctorByTitleEndListener listener;

        public DoctorArrayHttpRequestListener(OnDoctorByTitleEndListener onDoctorByTitleEndListener) {
            this.listener = onDoctorByTitleEndListener;
        }

        @Override
        public void onSuccess(String jsonString) {
            listener.onDoctorByTitleSuccess(jsonString);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMessage) {
            // Only the message is passed on; the error code is dropped here.
            listener.onDoctorByTitleFailure(errorMessage);
            return true;
        }
    }
}
