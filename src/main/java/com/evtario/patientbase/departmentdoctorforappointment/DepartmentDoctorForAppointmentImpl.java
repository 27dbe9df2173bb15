/*
 * Requests the schedule-filtered doctor list for a department id and date, and forwards the
 * outcome to an end listener. A nested static adapter holds only the caller's listener and no
 * reference to this interactor. It translates HTTP success and failure into the listener's two
 * callbacks.
 */
package com.evtario.patientbase.departmentdoctorforappointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DepartmentDoctorForAppointmentImpl implements DepartmentDoctorForAppointmentInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public DepartmentDoctorForAppointmentImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalDepartmentDoctorArrayFilterBySchedule(String id, String date, OnDoctorByAppointmentEndListener onDoctorByAppointmentEndListener) {
        // The token is read fresh on each call instead of being cached in a field.
        mRequest.hospitalDepartmentDoctorArrayFilterBySchedule(id, date, AppSharedPreferencesHelper.getCurrentUserToken(), new DoctorArrayHttpRequestListener(onDoctorByAppointmentEndListener));
    }
    private static class DoctorArrayHttpRequestListener extends HttpRequestListener {
        private final OnDoctorByAppointmentEndListener listener;

        DoctorArrayHttpRequestListener(OnDoctorByAppointmentEndListener onDoctorByAppointmentEndListener) {
            this.listener = onDoctorByAppointmentEndListener;
        }

        @Override
        public void onSuccess(String jsonString) {
            listener.onDoctorByScheduleSuccess(jsonString);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMessage) {
            // The error code is dropped; only the message goes to the listener.
            listener.onDoctorByScheduleFailure(errorMessage);
            return true;
        }
    }
}
