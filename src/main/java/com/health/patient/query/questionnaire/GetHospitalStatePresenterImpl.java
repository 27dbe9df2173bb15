/*
 * Runs the hospital-state lookup for the questionnaire screen. getHospitalState shows progress and
 * passes the presenter itself to the interactor as the listener, so the result comes back through
 * onSuccess or onFailure. Both callbacks act only while the view reports itself active, and
 * otherwise they just log. On success the response's data object is parsed into a
 * ConfirmHospitalStateModel, and its card number is handed to the view to start the questionnaire.
 * On failure the error text is shown in a prompt dialog.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.ConfirmHospitalStateModel;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GetHospitalStatePresenterImpl implements GetHospitalStateContract.Presenter,
        NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();
    private final GetHospitalStateContract.View mGetHospitalStateView;
    private final GetHospitalStateContract.Interactor mGetHospitalStateInteractor;

    @Inject
    public GetHospitalStatePresenterImpl(GetHospitalStateContract.View confirmDoctorInviteView,
                                         Context context) {
        mGetHospitalStateView = confirmDoctorInviteView;
        // The interactor is built from the context here rather than injected, so each presenter
        // owns its own request helper.
        mGetHospitalStateInteractor = new GetHospitalStateInteractorImpl(context);
    }

    @Override
    public void getHospitalState(String personId) {
        mGetHospitalStateView.showProgress();
        mGetHospitalStateInteractor.getHospitalState(personId, this);
    }

    @Override
    public void onSuccess(String result) {
        if (mGetHospitalStateView.isActive()) {
            mGetHospitalStateView.hideProgress();
            refreshUI(result);
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    @Override
    public void onFailure(String error) {
        // Like onSuccess, this checks isActive before touching the view.
        if (mGetHospitalStateView.isActive()) {
            mGetHospitalStateView.hideProgress();
            mGetHospitalStateView.showPromptDialog(error);
        } else {
            Logger.d(TAG, "View may be destroyed!");
        }
    }

    private void refreshUI(String result) {
        ConfirmHospitalStateModel model = getModel(result);
        // When parsing gives null, progress has already been hidden and the user sees nothing
        // more; only the log records the raw result.
        if (model == null) {
            Logger.e(TAG, "Invalid data." + "result=" + result);
            return;
        }

        mGetHospitalStateView.startHospitalQuestionnaire(model.getCard_no());
    }

    /**
     * Expects a body shaped like {"data": {...}}. If the data key is missing, jsonData is null and
     * toJSONString throws a NullPointerException. That exception is caught and logged, and null is
     * returned.
     */
    private ConfirmHospitalStateModel getModel(String result) {
        ConfirmHospitalStateModel model = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(jsonData.toJSONString(),
                    ConfirmHospitalStateModel.class);
        } catch (NullPointerException ex) {
            Logger.e(TAG, "NullPointerException" + ":" + ex.getMessage());
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException" + ":" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception" + ":" + e.getMessage());
        }
        return model;
    }
}
