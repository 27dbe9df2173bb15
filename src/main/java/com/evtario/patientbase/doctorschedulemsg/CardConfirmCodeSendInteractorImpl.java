/*
 * Submits an id and a confirmation code, together with the current user token, through the
 * registration-card confirm-code request, and reports back to a finished listener. A private
 * adapter relays the success JSON to onSendConfirmMsgSuccess and the failure message to
 * onSendConfirmMsgFailure.
 */
package com.evtario.patientbase.doctorschedulemsg;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CardConfirmCodeSendInteractorImpl implements CardConfirmCodeSendInteractor{
    private final EvtarioHttpRequestUtil mRequest;

    public CardConfirmCodeSendInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void registrationCardConfirmCodeSend(String id, String code, OnCardConfirmCodeSendFinishedListener onCardConfirmCodeSendFinishedListener) {

        // Nothing is checked here; the id and code go to the request exactly as received, and the
        // token is read at call time.
        mRequest.doregistrationCardConfirmCodeSend(id, code, AppSharedPreferencesHelper.getCurrentUserToken(), new ConfirmCodeHttpRequestListener(onCardConfirmCodeSendFinishedListener));
    }

    private static class ConfirmCodeHttpRequestListener extends HttpRequestListener {

        private final OnCardConfirmCodeSendFinishedListener listener;

        ConfirmCodeHttpRequestListener(OnCardConfirmCodeSendFinishedListener onCardConfirmCodeSendFinishedListener) {
            this.listener = onCardConfirmCodeSendFinishedListener;
        }

        @Override
        public void onSuccess(String jsonString) {
            listener.onSendConfirmMsgSuccess( jsonString);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMessage) {
            // Only errorMessage is passed on; errorCode is discarded.
            listener.onSendConfirmMsgFailure(errorMessage);
            return true;
        }
    }
}
