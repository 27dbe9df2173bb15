/*
 * Runs one verification: verifyIdentity shows progress and passes itself as the listener to the
 * interactor, and each callback hides progress and reports to the view. On success, the data
 * object of the JSON reply is mapped to VerifyIdentity.
 */
package com.health.patient.verifyidentity.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

/**
 * VerifyIdentityContract.VerifyIdentityPresenter 的实现类
 * VerifyIdentityContract.HttpRequestListener 的实现类
 */
public class VerifyIdentityPresenterImpl implements VerifyIdentityContract.VerifyIdentityPresenter, VerifyIdentityContract.HttpRequestListener {

    private final VerifyIdentityContract.VerifyIdentityInteractor mInteractor;
    private final VerifyIdentityContract.VerifyIdentityView mView;
    private static final String TAG = VerifyIdentityPresenterImpl.class.getSimpleName();

    public VerifyIdentityPresenterImpl(Context context, VerifyIdentityContract.VerifyIdentityView view) {
        mView = view;
        mInteractor = new VerifyIdentityInteractorImpl(context);
    }

    @Override
    public void verifyIdentity(String identidyCode) {
        mView.showProgress();
        mInteractor.verifyIdentity(identidyCode, this);
    }

    @Override
    public void onVerifyIdentitySuccess(String result) {
        try {
            // Progress is hidden before parsing, so the loading view clears even when parsing
            // below fails.
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // A reply without a data object gives null here, and toJSONString then throws; the
            // catch logs it and the view is not told.
            JSONObject dataJson = jsonObject.getJSONObject("data");
            VerifyIdentity verifyIdentity = JSonUtils.parseObjectWithoutException(dataJson.toJSONString(),
                    VerifyIdentity.class);
            // A null model is only logged; the view gets neither a success nor a failure.
            if (verifyIdentity == null) {
                Logger.d(TAG, "model is null result = " + result);
                return;
            }
            mView.getVerifyIdentitySuccess(verifyIdentity);
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onVerifyIdentityFailure(String error) {
        mView.hideProgress();
        mView.getVerifyIdentityFailure(error);
    }
}
