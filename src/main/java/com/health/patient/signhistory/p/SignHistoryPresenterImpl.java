/*
 * Drives one sign-in history load: getSignHistory shows progress and passes the presenter itself
 * to the interactor as listener. Each callback hides progress first, then gives the view either a
 * SignDate built from the reply's data object or the failure message.
 */
package com.health.patient.signhistory.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.signhistory.SignHistoryContract;
import com.health.patient.signhistory.m.SignDate;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class SignHistoryPresenterImpl implements SignHistoryContract.SignHistoryPresenter, SignHistoryContract.HttpRequestListener {
    private final static String TAG = SignHistoryPresenterImpl.class.getSimpleName();
    private final SignHistoryContract.SignHistoryView mView;
    private final SignHistoryContract.SignHistoryInteractor mInteractor;

    public SignHistoryPresenterImpl(Context context, SignHistoryContract.SignHistoryView mView) {
        this.mView = mView;
        mInteractor = new SignHistoryInteractorImpl(context);
    }

    @Override
    public void onSignHistorySuccess(String result) {
        // hideProgress comes first so the loader goes away even when parsing fails. A reply
        // without data throws NullPointerException at toJSONString, which is caught and only
        // logged, and a null model is only logged too; in both cases the view gets neither success
        // nor failure.
        try {
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            SignDate model = JSonUtils.parseObjectWithoutException(dataObj.toJSONString(), SignDate.class);
            if (null == model) {
                Logger.d(TAG, "model is null result = " + result);
                return;
            }
            mView.getSignHistoryListSuccess(model);
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onSignHistoryFailure(String msg) {
        mView.hideProgress();
        mView.getSignHistoryFailure(msg);
    }

    @Override
    public void getSignHistory(String record_month) {
        // Progress is shown before the request so each callback's hideProgress has a matching
        // show.
        mView.showProgress();
        mInteractor.getSignHistory(record_month, this);
    }
}
