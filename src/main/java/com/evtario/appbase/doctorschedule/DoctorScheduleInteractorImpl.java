/*
 * Sends doctor schedule requests through EvtarioHttpRequestUtil with the current user token
 * attached. It wraps the caller's listener so that HTTP success and failure become schedule
 * callbacks.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DoctorScheduleInteractorImpl implements DoctorScheduleInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DoctorScheduleInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

	@Override
	public void getDoctorSchedule(String deptCode, String doctorGuid, OnGetDoctorScheduleFinishedListener listener) {
        // The token is read on every call, so a change of user takes effect on the next request.
        mRequest.doGetDoctorSchdule(deptCode, doctorGuid, 
                AppSharedPreferencesHelper.getCurrentUserToken(), 
                new ScheduleHttpRequestListener(listener));
	}

    @Override
    public void getDoctorSchedule(String doctorGuid, String deptCode, String regTime, String regType, OnGetDoctorScheduleFinishedListener listener) {
        // Arguments are passed on in the order received. The two overloads take deptCode and
        // doctorGuid in opposite positions, so callers must match the overload they use.
        mRequest.doGetDoctorSchdule(doctorGuid, deptCode, regTime, regType,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new ScheduleHttpRequestListener(listener));
    }

	private static final class ScheduleHttpRequestListener extends
			HttpRequestListener {

		private final OnGetDoctorScheduleFinishedListener listener;

		ScheduleHttpRequestListener(OnGetDoctorScheduleFinishedListener listener) {
			this.listener = listener;
		}

		@Override
		public void onSuccess(String result) {
			listener.onGetDoctorScheduleSuccess(result);
		}

		@Override
		public boolean onFailure(int type, String msg) {
			// Only the message is forwarded; the failure type is dropped.
			listener.onGetDoctorScheduleFailure(msg);
			return true;
		}
		
	}
}
