/*
 * Drives order creation for the deposit screen: a call may show progress, then hands the card id
 * and cost to its own interactor with itself as listener. The reply arrives in onSuccess or
 * onFailure, and both only log if the view is finishing. A successful body is parsed from its data
 * object into an Order, and a null result becomes an invalid-data prompt instead of the success
 * callback.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Order;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GeneratePayDepositOrderPresenterImpl implements GeneratePayDepositOrderContact.Presenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();

    private final GeneratePayDepositOrderContact.View generatePayDepositeOrderView;
    private final GeneratePayDepositOrderContact.Interactor generatePayDepositeOrderInteractor;

    /**
     * Used only to look up the invalid-data string in refreshUI.
     */
    private final Context context;

    @Inject
    public GeneratePayDepositOrderPresenterImpl(GeneratePayDepositOrderContact.View generatePayDepositeOrderView,
                                                Context context) {
        this.context = context;
        this.generatePayDepositeOrderView = generatePayDepositeOrderView;
        this.generatePayDepositeOrderInteractor = new GeneratePayDepositOrderInteractorImpl(context);
    }

    @Override
    public void generatePayDepositOrder(boolean isShowProgressView, String cardId, String cost) {
        if (isShowProgressView) {
            generatePayDepositeOrderView.showProgress();
        }
        // Passing this makes onSuccess or onFailure below the end of every request.
        generatePayDepositeOrderInteractor.generatePayDepositOrder(cardId, cost, this);
    }

    @Override
    public void onSuccess(String result) {
        // Skips all view calls once the view is going away, so the progress indicator is left as
        // it is.
        if (generatePayDepositeOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
        } else {
            generatePayDepositeOrderView.hideProgress();
            refreshUI(result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (generatePayDepositeOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
        } else {
            generatePayDepositeOrderView.showErrorResponsePrompt(error);
            generatePayDepositeOrderView.hideProgress();
        }
    }

    private void refreshUI(String result) {
        // Null here means getModel caught an exception or the parser returned nothing.
        Order order = getModel(result);
        if (order == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            generatePayDepositeOrderView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
        } else {
            generatePayDepositeOrderView.onGeneratePayDepositOrderSuccess(order);
        }
    }

    private Order getModel(String result) {
        Order model = null;
        // Any exception while reading the body or its data object, including a missing data key
        // that leaves dataJson null, is logged and swallowed, so the caller only sees null.
        try {
            JSONObject dataJson = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(), Order.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }
}
