/*
 * Drives the health-detail screen: a request shows the view's progress and goes through
 * HealthDetailInteractorImpl with this presenter as the listener. The callback hides progress,
 * then either parses the response into a HealthDetail for the view or passes the error message on.
 */
package com.health.patient.healthdetail.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class HealthDetailPresenterImpl implements HealthDetailContract.HealthDetailPresenter, HealthDetailContract.HttpRequestListener {

    private static final String TAG = HealthDetailPresenterImpl.class.getSimpleName();

    private final HealthDetailContract.HealthDetailView mView;
    private final HealthDetailContract.HealthDetailInteractor mInteractor;

    public HealthDetailPresenterImpl(Context context, HealthDetailContract.HealthDetailView view) {
        mView = view;
        mInteractor = new HealthDetailInteractorImpl(context);
    }

    @Override
    public void getHealthDetail(String id, String type) {
        mView.showProgress();
        mInteractor.getHealthDetail(id, type, this);
    }

    @Override
    public void onHealthDetailSuccess(String data) {
        // Progress is hidden before parsing so the loading view goes away even when the response
        // cannot be used. If the response has no "data" object, getJSONObject returns null and
        // toJSONString throws NullPointerException, which is only logged; a null model is also
        // only logged, so in both cases the view gets neither success nor failure.
        try {
            mView.hideProgress();
            JSONObject json = JSONObject.parseObject(data);
            JSONObject jsonObject = json.getJSONObject("data");
            HealthDetail model = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), HealthDetail.class);
            if (model == null) {
                Logger.d(TAG, "model is null result = " + data);
                return;
            }
            mView.getHealthDetailSuccess(model);
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onHealthDetailFailure(String message) {
        mView.hideProgress();
        mView.getHealthDetailFailure(message);
    }
}
