/*
 * Drives one payment: getPayment shows progress and hands the request to PaymentInteractorImpl
 * with itself as listener, and the two callbacks hide progress and pass either a parsed Payment or
 * the failure text to the view.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.m.Payment;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter, PaymentContract.HttpRequestListener {
    private final static String TAG = PaymentPresenterImpl.class.getSimpleName();

    private final PaymentContract.PaymentView mView;
    private final PaymentContract.PaymentInteractor mInteractor;

    public PaymentPresenterImpl(Context context, PaymentContract.PaymentView view) {
        mView = view;
        mInteractor = new PaymentInteractorImpl(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost, String confirmCode) {
        mView.showProgress();
        mInteractor.getPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode, this);
    }

    @Override
    public void onRequestPaymentSuccess(String result) {
        try {
            // Progress is hidden first, before any parsing that could fail.
            mView.hideProgress();
            JSONObject resultObject = JSONObject.parseObject(result);
            JSONObject object = resultObject.getJSONObject("data");
            // A response without a "data" object makes object null, and the resulting
            // NullPointerException is caught and only logged, so the view then gets neither a
            // success nor a failure call.
            Payment payment = JSonUtils.parseObjectWithoutException(object.toJSONString(), Payment.class);
            if (payment == null) {
                Logger.d(TAG, "mPaymentSuccess is null result = " + result);
            } else {
                mView.getPaymentSuccess(payment);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onRequestPaymentFailure(String result) {
        mView.hideProgress();
        mView.getPaymentFailure(result);
    }


}
