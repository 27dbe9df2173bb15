/*
 * Coordinates one fetch: it shows progress, asks the interactor for the record, and later hides
 * progress. It then either parses the reply's "data" object into a MedicalFootprint for the view
 * or forwards the error text. It serves both as the view's presenter and as the interactor's
 * listener, passing itself to the interactor.
 */
package com.health.patient.medicalfootprint.p;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.patient.medicalfootprint.MedicalFootprintContract;
import com.health.patient.medicalfootprint.m.MedicalFootprint;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

public class MedicalFootprintPresenterImpl implements MedicalFootprintContract.MedicalFootprintPresenter,
        MedicalFootprintContract.HttpRequestListener {

    private static final String TAG = MedicalFootprintPresenterImpl.class.getSimpleName();
    private final MedicalFootprintContract.MedicalFootprintView mView;
    private final MedicalFootprintContract.MedicalFootprintInteractor mInteractor;

    public MedicalFootprintPresenterImpl(Context context, MedicalFootprintContract.MedicalFootprintView view) {
        this.mView = view;
        this.mInteractor = new MedicalFootprintInteractorImpl(context);
    }

    @Override
    public void onMedicalFootprintSuccess(String result) {
        try {
            // Hidden before parsing, so the loading view is dismissed even when the parsing below
            // throws or yields nothing.
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            MedicalFootprint date = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), MedicalFootprint.class);
            // A null model ends the call after logging, as a caught exception does, so the view
            // then receives neither success nor failure.
            if (null == date) {
                Logger.d(TAG, "model is null result = "+result);
                return;
            }
            mView.getMedicalFootprintSuccess(date);
        } catch (NullPointerException | JSONException exception) {
            Logger.e(TAG, "exception:" + exception.getMessage());
        }
    }

    @Override
    public void onMedicalFootprintFailure(String error) {
        mView.hideProgress();
        mView.getMedicalFootprintFailure(error);
    }

    @Override
    public void getMedicalFootprint(String person_id) {
        mView.showProgress();
        mInteractor.getMedicalFootprint(person_id, this);
    }
}
