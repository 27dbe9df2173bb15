/*
 * Sends an appointment cancel request for an order through EvtarioHttpRequestUtil and reports the
 * outcome to an OnCancelAppointmentFinishedListener. Each call reads the current user token at
 * that moment, and a static nested adapter turns the HTTP callback into the listener's success or
 * failure call.
 */
package com.evtario.patientbase.cancelappointment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CancelAppointmentInteractorImpl implements CancelAppointmentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public CancelAppointmentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void registerAppointmentCancel(String orderGuid,final OnCancelAppointmentFinishedListener listener){
        // The token is fetched on each call, so a change of user between calls is picked up
        // without rebuilding the interactor.
        mRequest.registerAppointmentCancel(orderGuid, AppSharedPreferencesHelper.getCurrentUserToken(), new CancelHttpRequestListener(listener));
    }

    /**
     * Static, so it keeps only the listener and not a reference to the enclosing interactor.
     */
    private static class CancelHttpRequestListener extends HttpRequestListener{
        OnCancelAppointmentFinishedListener listener;
        CancelHttpRequestListener(OnCancelAppointmentFinishedListener listener){
            this.listener=listener;
        }
        @Override
        public void onSuccess(String result) {
            listener.onCancelAppontmentSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String message) {
            // Only the message is forwarded; the numeric code is dropped before the listener is
            // told.
            listener.onCancelAppointmentFailure(message);
            return true;
        }
    }
}
