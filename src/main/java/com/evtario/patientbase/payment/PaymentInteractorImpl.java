/*
 * Submits a payment with its type, confirmation code, id and card id, plus the current user token,
 * and hands the server's reply to a listener. A private adapter turns the HTTP success and failure
 * callbacks into the payment listener's calls, forwarding the result string or error message
 * unchanged.
 */
package com.evtario.patientbase.payment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentInteractorImpl implements PaymentInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void pay(String type, String confirmCode, String id, String cardId, OnPaymentFinishedListener listener) {
        // The token is read on each call, so a token stored after the interactor was built is
        // still used.
        mRequest.pay(type, confirmCode, id, cardId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new PayHttpRequestListener(listener));
    }

    private static class PayHttpRequestListener extends HttpRequestListener {
        private final OnPaymentFinishedListener listener;

        PayHttpRequestListener(OnPaymentFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onPaymentSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The failure type code is dropped; only the message is forwarded.
            listener.onPaymentFailure(msg);
            return true;
        }
    }
}
