/*
 * Fetches the current user's finished registration-appointment list over HTTP and passes the raw
 * response string to a listener. The public method reads the user token from shared preferences,
 * wraps the caller's listener in a static nested adapter, and hands both to the request utility.
 * The adapter maps the base HTTP callbacks onto onGetAppointmentSuccess and
 * onGetAppointmentFailure.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class RegisterAppointmentFinishedInteractorImpl implements RegisterAppointmentFinishedInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public RegisterAppointmentFinishedInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentFinishedArray(final OnRegisterAppointmentFinishedEndListener listener) {

        FinishedArrayHttpRequestListener finishedArrayHttpRequestListener = new FinishedArrayHttpRequestListener(listener);
        // The token is read again on every call, so a token changed after construction is still
        // used.
        mRequest.hospitalRegisterAppointmentFinishedArray(AppSharedPreferencesHelper.getCurrentUserToken(),finishedArrayHttpRequestListener);

    }

    /*****************************************************************
     * FinishedArrayHttpRequestListener
     *****************************************************************/
    private static class FinishedArrayHttpRequestListener extends HttpRequestListener {

        private final OnRegisterAppointmentFinishedEndListener listener;

        FinishedArrayHttpRequestListener(OnRegisterAppointmentFinishedEndListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String data) {
            listener.onGetAppointmentSuccess(data);
        }

        @Override
        public boolean onFailure(int errorType, String msg) {
            // Only msg is forwarded; errorType is dropped, so the listener cannot tell one failure
            // kind from another.
            listener.onGetAppointmentFailure(msg);
            // Every failure returns true to the base listener, whatever the errorType.
            return true;
        }
    }



}
