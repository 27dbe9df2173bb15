/*
 * Presenter for the deposit record screen. getPayDepositRecord shows progress and starts the
 * request with this presenter as the listener. On success it parses the "data" object of the JSON
 * reply into a PayDepositRecordModel and hands it to the view, or shows the empty page when
 * parsing gives null. On failure it hides progress and passes the error text to the view.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class PayDepositRecordPresenterImpl implements PayDepositRecordContract.PayDepositRecordPresenter,
        PayDepositRecordContract.HttpRequestListener {


    private final static String TAG = PayDepositRecordPresenterImpl.class.getSimpleName();

    private final PayDepositRecordContract.PayDepositRecordView mView;
    private final PayDepositRecordContract.PayDepositRecordInteractor mInteractor;
    public PayDepositRecordPresenterImpl(Context context, PayDepositRecordContract.PayDepositRecordView view) {
        mView = view;
        // The interactor is created here with the given context and is used by this presenter
        // only.
        mInteractor = new PayDepositRecordInteractorImpl(context);
    }

    @Override
    public void getPayDepositRecord(String patientIdFromHIS,
                                    String inPatientNo,
                                    String startDate,
                                    String endDate,
                                    String type) {
        mView.showProgress();
        mInteractor.getPayDepositRecord(patientIdFromHIS, inPatientNo, startDate, endDate, type, this);
    }

    @Override
    public void onPayDepositRecordSuccess(String result) {
        try {
            // Progress is hidden before parsing, so it is cleared even when parsing ends in the
            // catch below.
            mView.hideProgress();

            JSONObject jsonObject = JSONObject.parseObject(result);

            // If the reply has no data object, jsonData is null and toJSONString throws. That case
            // is only logged, so the view gets neither a result nor the empty page.
            JSONObject jsonData =  jsonObject.getJSONObject("data");

            PayDepositRecordModel model = JSonUtils.parseObjectWithoutException(jsonData.toJSONString(),
                    PayDepositRecordModel.class);
            if (model == null) {
                mView.showEmptyUI();
                Logger.d(TAG, "model is null result = " + result);
                return;
            }
            mView.getPayDepositRecordSuccess(model);
        } catch (NullPointerException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onPayDepositRecordFailure(String error) {
        mView.hideProgress();
        mView.getPayDepositRecordFailure(error);
    }
}
