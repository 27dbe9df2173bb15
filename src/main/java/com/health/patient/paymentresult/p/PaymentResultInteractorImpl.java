/*
 * Sends the payment-result request over HTTP and turns the HTTP library's callbacks into the
 * contract's listener calls. getPaymentResult passes the five request values plus the current user
 * token to the request utility. It wraps the caller's listener in an adapter that forwards success
 * bodies and failure messages unchanged.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.paymentresult.PaymentResultContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentResultInteractorImpl implements PaymentResultContract.PaymentResultInteractor {
   private final EvtarioHttpRequestUtil mRequest;

    public PaymentResultInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentResult(String recordId, String dealSrc, String channelType, String cost, String payStatus, final PaymentResultContract.HttpRequestListener listener) {
        // The token is read at call time, so each request carries whatever token
        // AppSharedPreferencesHelper holds when it is sent.
        mRequest.getPaymentResultInfo(recordId,
                                      dealSrc,
                                      channelType,
                                      cost,
                                      payStatus,
                                      AppSharedPreferencesHelper.getCurrentUserToken(),
                                      new PaymentResultHttpRequestListener(listener));
    }

    /**
     * Static, so it holds only the contract listener and no reference to the interactor.
     */
    private static final class PaymentResultHttpRequestListener extends HttpRequestListener {
        private final PaymentResultContract.HttpRequestListener listener;

        PaymentResultHttpRequestListener(PaymentResultContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestPaymentResultSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String msg) {
            // Only the message is forwarded; the numeric code is dropped, and every failure
            // returns true.
            listener.onRequestPaymentResultFailure(msg);
            return true;
        }
    }

}
