/*
 * Fetches an appointment's detail over HTTP with the current user's token and hands the outcome to
 * a finish listener through a small static adapter class.
 */
package com.evtario.patientbase.appointmentdetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetAppointmentDetailInteractorImpl implements GetAppointmentDetailInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetAppointmentDetailInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getAppointmentDetail(String appointmentGuid,
    		final OnGetAppointmentDetailFinishedListener listener) {
    	
        // The token is read fresh on every call, so a new login takes effect on the next request.
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.getRegisterAppointmentDetail(appointmentGuid, token, new DetailHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it holds only the listener and no reference to the interactor.
     */
    private static class DetailHttpRequestListener extends HttpRequestListener {

        private final OnGetAppointmentDetailFinishedListener listener;

        DetailHttpRequestListener(OnGetAppointmentDetailFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetAppointmentDetailSuccess(result);
        }

        @Override
        public boolean onFailure(int expCode, String error) {
            // Only the error text is passed on; the numeric code is dropped here.
            listener.onGetAppointmentDetailFailure(error);
            return true;
        }
    }
}
