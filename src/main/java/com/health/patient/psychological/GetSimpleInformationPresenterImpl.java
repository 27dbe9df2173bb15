/*
 * Drives one fetch of category data: it checks connectivity, optionally shows progress, and asks
 * the interactor, registering itself as the callback. Replies come back through onSuccess and
 * onFailure, which only log once the view is finishing. Otherwise the response's data object is
 * parsed into a SimpleInformationModel and either delivered to the view or turned into an error
 * screen.
 */
package com.health.patient.psychological;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

/**
 * 傻瓜数据获取处理
 */

public class GetSimpleInformationPresenterImpl implements GetSimpleInformationContract.Presenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final GetSimpleInformationContract.Interactor getSimpleInformationInteractor;
    private final GetSimpleInformationContract.View getSimpleInformationView;

    @Inject
    public GetSimpleInformationPresenterImpl(GetSimpleInformationContract.View view, Context context) {
        getSimpleInformationView = view;
        getSimpleInformationInteractor = new GetSimpleInformationInteractorImpl(context);
    }

    @Override
    public void getSimpleInformation(boolean showProgress, String category) {
        if (getSimpleInformationView.isNetworkAvailable()) {
            if (showProgress) {
                getSimpleInformationView.showProgress();
            }
            // Passing this as the listener routes the reply into onSuccess or onFailure below.
            getSimpleInformationInteractor.getSimpleInformation(category, this);
        } else {
            getSimpleInformationView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (getSimpleInformationView.isFinishing()) {
            Logger.d(TAG, "getSimpleInformationView is finishing!");
        } else {
            // The content or error view is chosen before the loading view is dismissed.
            refreshUI(result);
            getSimpleInformationView.hideProgress();
        }
    }

    @Override
    public void onFailure(String error) {
        if (getSimpleInformationView.isFinishing()) {
            Logger.d(TAG, "getSimpleInformationView is finishing!");
        } else {
            getSimpleInformationView.showErrorResponseView();
            getSimpleInformationView.showErrorResponsePrompt(error);
            getSimpleInformationView.hideProgress();
        }
    }

    private void refreshUI(String result) {
        SimpleInformationModel model = getModel(result);
        // A null model covers both unparseable text and a response without a usable data field.
        if (model == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            getSimpleInformationView.showErrorResponseView();
        } else {
            getSimpleInformationView.onGetConsultationSuccess(model);
            getSimpleInformationView.showContentView();
        }
    }

    private SimpleInformationModel getModel(String result) {
        SimpleInformationModel informationModel = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // If the response has no data key, data is null and toJSONString throws, which the
            // generic catch logs, leaving the model null.
            JSONObject data = jsonObject.getJSONObject("data");
            informationModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), SimpleInformationModel.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return informationModel;
    }
}
