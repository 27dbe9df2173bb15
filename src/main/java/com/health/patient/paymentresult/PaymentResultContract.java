/*
 * Declares the callback interfaces for the payment-result screen. A presenter takes the request
 * values and hands them, with itself as listener, to an interactor. The interactor reports the raw
 * response string or an error message back through HttpRequestListener. The presenter then drives
 * the view's progress and its parsed-result callbacks.
 */
package com.health.patient.paymentresult;

import com.health.patient.paymentresult.m.PaymentSuccess;

public class PaymentResultContract {
    public interface HttpRequestListener {

        void onRequestPaymentResultSuccess(String result);

        void onRequestPaymentResultFailure(String errMsg);
    }

    public interface PaymentResultView {

        void showProgress();

        void hideProgress();

        void getPaymentResultSuccess(PaymentSuccess result);

        void getPaymentResultFailure(String errMsg);
    }

    public interface PaymentResultInteractor {
        void getPaymentResult(String recordId,
                              String dealSrc,
                              String channelType,
                              String cost,
                              String payStatus,
                              HttpRequestListener listener);
    }

    public interface PaymentResultPresenter {
        void getPaymentResult(String recordId,
                             String dealSrc,
                             String channelType,
                               String cost,
                               String payStatus);
    }

}
