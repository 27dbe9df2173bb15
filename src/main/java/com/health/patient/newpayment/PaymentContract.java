/*
 * Declares the contract for one payment request: the view shows and hides progress and receives a
 * parsed Payment or an error string, the presenter starts the request, and the interactor runs it
 * and reports the raw response through HttpRequestListener.
 */
package com.health.patient.newpayment;

import com.health.patient.newpayment.m.Payment;

public class PaymentContract {

    public interface PaymentView {

        public void showProgress();

        public void hideProgress();

        public void getPaymentSuccess(Payment payment);

        public void getPaymentFailure(String result);

    }

    public interface PaymentPresenter {

        public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode);
    }

    public interface HttpRequestListener {

        public void onRequestPaymentSuccess(String result);

        public void onRequestPaymentFailure(String result);
    }

    public interface PaymentInteractor {

        public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode, HttpRequestListener listener);
    }

}
