/*
 * Connects the payment-result view to the interactor and turns the raw response into a
 * PaymentSuccess. getPaymentResult shows progress and starts the request with this presenter as
 * listener. The success callback hides progress, takes the "data" object from the JSON, maps it to
 * PaymentSuccess and hands it to the view. The failure callback hides progress and passes the
 * error message through.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PaymentResultPresenterImpl implements PaymentResultContract.PaymentResultPresenter,
             PaymentResultContract.HttpRequestListener {
    private static final String TAG = PaymentResultPresenterImpl.class.getSimpleName();

    private final PaymentResultContract.PaymentResultView mView;
    private final Context mContext;
    private final PaymentResultContract.PaymentResultInteractor mInteractor;


    public PaymentResultPresenterImpl(Context context, PaymentResultContract.PaymentResultView view) {
        mView = view;
        mContext = context;
        mInteractor = new PaymentResultInteractorImpl(context);
    }

    @Override
    public void getPaymentResult(String recordId, String dealSrc, String channelType, String cost, String payStatus) {
        // Progress is shown before the request starts; each callback below hides it first.
        mView.showProgress();
        mInteractor.getPaymentResult(recordId,
                                     dealSrc,
                                     channelType,
                                     cost,
                                     payStatus,
                                     this);
    }

    @Override
    public void onRequestPaymentResultSuccess(String result) {
        try {
            mView.hideProgress();
            JSONObject str = JSONObject.parseObject(result);
            // The payload sits under "data"; a missing key leaves str null and the next line
            // throws, which the catch reports to the view as a failure.
            str = str.getJSONObject("data");
            PaymentSuccess success = JSonUtils.parseObjectWithoutException(str.toJSONString(), PaymentSuccess.class);
            // A null mapping result is only logged, so the view gets neither a success nor a
            // failure call for that response.
            if (success == null) {
                Logger.d(TAG, "success is null result = " + result);
            } else {
                mView.getPaymentResultSuccess(success);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
            // The user sees a fixed network-data error text from resources, not a message from the
            // server.
            mView.getPaymentResultFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
        }
    }

    @Override
    public void onRequestPaymentResultFailure(String errMsg) {
        mView.hideProgress();
        mView.getPaymentResultFailure(errMsg);
    }
}
