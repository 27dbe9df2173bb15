/*
 * Asks the interactor for a single deposit payment entry and hands the parsed result to the view.
 * getPayDeposit shows progress and passes this presenter as the listener, so a later call to
 * onPayDepositSuccess or onPayDepositFailure hides the progress. On success the view then gets
 * either the parsed model or the empty page; on failure it gets the error text.
 */
package com.health.patient.paydeposit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PayDepositPresenterImpl implements PayDepositContract.PayDepositPresenter,
        PayDepositContract.HttpRequestListener {

    private final static String TAG = PayDepositPresenterImpl.class.getSimpleName();

    private final PayDepositContract.PayDepositView mView;
    private final PayDepositContract.PayDepositInteractor mInteractor;

    public PayDepositPresenterImpl(Context context, PayDepositContract.PayDepositView view) {
        mView = view;
        mInteractor = new PayDepositInteractorImpl(context);
    }

    @Override
    public void getPayDeposit(String personId, String inPatientNo, String cardNo, String type) {
        mView.showProgress();
        mInteractor.getPayDeposit( personId, inPatientNo, cardNo, type, this);
    }

    @Override
    public void onPayDepositSuccess(String result) {
        try {
            mView.hideProgress();

            // Only the "data" object of the reply is mapped to PayDeposit. If that object is
            // absent, jsonData is null and toJSONString throws; the catch below only logs this, so
            // the view gets no further callback.
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject jsonData = jsonObject.getJSONObject("data");

            PayDeposit model = JSonUtils.parseObjectWithoutException(jsonData.toJSONString(),
                    PayDeposit.class);
            // A null model from the parser leads to the empty page instead of a success callback.
            if (model == null) {
                mView.showEmptyUI();
                Logger.d(TAG, "model is null result = " + result);
                return;
            }
            mView.getPayDepositSuccess(model);
        } catch (NullPointerException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onPayDepositFailure(String error) {
        mView.hideProgress();
        mView.getPayDepositFailure(error);
    }
}
