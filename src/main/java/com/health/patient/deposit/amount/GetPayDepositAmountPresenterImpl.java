/*
 * Loads the deposit settings for the screen and switches the screen between content, error and
 * no-network states. A call first asks the view whether the network is available; only then is
 * progress optionally shown and the request sent with this presenter as listener. Replies only log
 * while the view is finishing. A body whose data object parses into a model fills the view and
 * reveals the content; anything else shows the error view.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GetPayDepositAmountPresenterImpl implements GetPayDepositAmountContract.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final GetPayDepositAmountContract.View getPayDepositAmountView;
    private final GetPayDepositAmountContract.Interactor getPayDepositAmountInteractor;

    @Inject
    public GetPayDepositAmountPresenterImpl(GetPayDepositAmountContract.View getPayDepositAmountView,
                                            Context context) {
        this.getPayDepositAmountView = getPayDepositAmountView;
        this.getPayDepositAmountInteractor = new GetPayDepositAmountInteractorImpl(context);
    }


    @Override
    public void getPayDepositAmount(boolean isShowProgressView) {
        // Without a network no request is sent and no callback follows, so progress is never shown
        // in that branch.
        if (getPayDepositAmountView.isNetworkAvailable()) {
            if (isShowProgressView) {
                getPayDepositAmountView.showProgress();
            }
            getPayDepositAmountInteractor.getPayDepositAmount(this);
        } else {
            getPayDepositAmountView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (this.getPayDepositAmountView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
        } else {
            getPayDepositAmountView.hideProgress();
            refreshUI(result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (this.getPayDepositAmountView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
        } else {
            // The error view replaces the content, and a prompt shows the received error text as
            // well.
            getPayDepositAmountView.showErrorResponseView();
            getPayDepositAmountView.showErrorResponsePrompt(error);
            getPayDepositAmountView.hideProgress();
        }
    }

    private void refreshUI(String result) {
        PayDepositAmountModel payDepositAmountModel = getModel(result);
        if (null == payDepositAmountModel) {
            Logger.e(TAG, "Invalid data.result=" + result);
            this.getPayDepositAmountView.showErrorResponseView();
        } else {
            // The model is handed over before the content is revealed, so the hint and description
            // are already filled when it appears.
            this.getPayDepositAmountView.onGetPayDepositAmountSuccess(payDepositAmountModel);
            this.getPayDepositAmountView.showContentView();
        }
    }

    private PayDepositAmountModel getModel(String result) {
        PayDepositAmountModel model = null;
        try {
            // Any exception, a missing data key included, ends as a logged null that refreshUI
            // turns into the error view.
            JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), PayDepositAmountModel.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return model;
    }
}
