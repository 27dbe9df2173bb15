/*
 * Issues the two default-card requests, each sending its identifier plus the current user token,
 * and converts the HTTP callbacks into calls on the caller's listener. Both request kinds end in
 * the same two listener methods. A listener therefore cannot tell from the callback which request
 * it answers, and a caller that runs both at once has to track that itself.
 */
package com.evtario.patientbase.getdefaultcard;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetAppointmentDefaultCardInteractorImpl implements GetAppointmentDefaultCardInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetAppointmentDefaultCardInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registerAppointmentDefaultCardGet(String doctorguid, OnGetAppointmentDefaultCardEndListener listener) {
        // The regular lookup is keyed by the doctor identifier, with the token read fresh for this
        // call.
        mRequest.registerAppointmentDefaultCardGet(doctorguid, AppSharedPreferencesHelper.getCurrentUserToken(), new DefaultCardHttpRequestListener(listener));
    }

    @Override
    public void registerSpecialAppointmentDefaultCardGet(String specialTimeToken, OnGetAppointmentDefaultCardEndListener listener) {
        // This method takes a time token, while the interface names the same parameter doctorguid.
        // The value is passed through unchanged.
        mRequest.registerSpecialAppointmentDefaultCardGet(specialTimeToken, AppSharedPreferencesHelper.getCurrentUserToken(), new CardGetHttpRequestListener(listener));
    }

    /**
     * Behaves the same way as DefaultCardHttpRequestListener. It forwards the response string on
     * success and only the message on failure, drops the numeric code and returns true.
     */
    private static class CardGetHttpRequestListener extends HttpRequestListener {
        private final OnGetAppointmentDefaultCardEndListener listener;

        CardGetHttpRequestListener(OnGetAppointmentDefaultCardEndListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onDefaultAppointmentSuccess(response);
        }

        @Override
        public boolean onFailure(int code, String message) {
            listener.onDefaultAppointmentFailure(message);
            return true;
        }
    }

    private static class DefaultCardHttpRequestListener extends HttpRequestListener {
        private final OnGetAppointmentDefaultCardEndListener listener;

        DefaultCardHttpRequestListener(OnGetAppointmentDefaultCardEndListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onDefaultAppointmentSuccess(response);
        }

        @Override
        public boolean onFailure(int code, String message) {
            listener.onDefaultAppointmentFailure(message);
            return true;
        }
    }
}
