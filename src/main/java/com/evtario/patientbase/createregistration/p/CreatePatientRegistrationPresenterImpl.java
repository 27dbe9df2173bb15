/*
 * Runs one create-registration round trip. createPatientRegistration shows progress and hands
 * itself to the interactor as the listener, so both result callbacks come back to this class. Each
 * callback hides progress before telling the view anything. On success, the "data" object of the
 * response is parsed into an Order, and the view hears of success only when that parse yields a
 * non-null Order.
 */
package com.evtario.patientbase.createregistration.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.seldafen.util.Logger;

public class CreatePatientRegistrationPresenterImpl implements CreatePatientRegistrationContract.CreatePatientRegistrationPresenter, CreatePatientRegistrationContract.HttpRequestListener{
    private static final String TAG = CreatePatientRegistrationPresenterImpl.class.getSimpleName();

    private final CreatePatientRegistrationContract.CreatePatientRegistrationView mView;
    private final CreatePatientRegistrationContract.CreatePatientRegistrationInteractor mInteractor;

    public CreatePatientRegistrationPresenterImpl(Context context, CreatePatientRegistrationContract.CreatePatientRegistrationView view) {
        mView = view;
        mInteractor = new CreatePatientRegistrationInteractorImpl(context);
    }

    @Override
    public void createPatientRegistration(String infoId,
                                          String doctor_guid) {
        mView.showProgress();
        // Passing this works because the presenter also implements the contract's
        // HttpRequestListener.
        mInteractor.createPatientRegistration(infoId, doctor_guid, this);
    }



    @Override
    public void onRequestCreatePatientRegistrationSuccess(String jsonStr) {
        try {
            // Progress is hidden before parsing, so the spinner is cleared even when parsing fails
            // and the view gets neither result callback.
            mView.hideProgress();
            JSONObject root = JSONObject.parseObject(jsonStr);
            JSONObject object = root.getJSONObject("data");
            // If the response has no "data" object, fastjson returns null here, and toJSONString
            // then throws the NullPointerException caught below.
            Order model = JSonUtils.parseObjectWithoutException(object.toJSONString(), Order.class);
            if (model == null) {
                Logger.d(TAG, "model is null result = " + jsonStr);
                return;
            }
            mView.getCreatePatientRegistrationSuccess(model);
        } catch (final NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onRequestCreatePatientRegistrationFailure(String msg) {
        mView.hideProgress();
        mView.getCreatePatientRegistrationFailure(msg);
    }
}
