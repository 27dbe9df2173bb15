/*
 * Sends the payment request through EvtarioHttpRequestUtil, adding the current user token, and
 * adapts the HTTP library's callbacks to PaymentContract.HttpRequestListener so the presenter sees
 * only success or failure strings.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpayment.PaymentContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentInteractorImpl implements PaymentContract.PaymentInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public PaymentInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode, PaymentContract.HttpRequestListener listener) {
        // The token is read from shared preferences on every call rather than kept in a field, so
        // a changed login is picked up by the next request.
        mRequest.dealPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode, AppSharedPreferencesHelper.getCurrentUserToken(), new PaymentHttpRequestListener(listener));
    }

    private static final class PaymentHttpRequestListener extends HttpRequestListener {
        private final PaymentContract.HttpRequestListener listener;

        PaymentHttpRequestListener(PaymentContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestPaymentSuccess(result);
        }

        @Override
        public boolean onFailure(int resultCode, String result) {
            // The result code is dropped; only the message string reaches the presenter.
            listener.onRequestPaymentFailure(result);
            return true;
        }
    }
}
