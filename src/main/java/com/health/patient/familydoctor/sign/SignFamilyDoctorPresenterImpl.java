/*
 * Drives the signing flow: signFamilyDoctor optionally shows progress, then hands the current
 * user's id and the doctor id to the interactor, with itself as the listener. The reply comes back
 * through onSuccess or onFailure. Each of them first drops the reply if the view is finishing, so
 * no UI call reaches a closing screen, and otherwise hides progress. A success reply is parsed
 * into the model, and the view then shows either its result_text or an invalid-data prompt.
 */
package com.health.patient.familydoctor.sign;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class SignFamilyDoctorPresenterImpl implements SignFamilyDoctorContract.Presenter, NetworkRequestListener {

    private final SignFamilyDoctorContract.View signFamilyDoctorView;
    private final SignFamilyDoctorContract.Interactor signFamilyDoctorInteractor;
    private final String TAG = getClass().getSimpleName();

    private final Context context;


    @Inject
    public SignFamilyDoctorPresenterImpl(SignFamilyDoctorContract.View view, Context context) {
        this.context = context;
        this.signFamilyDoctorView = view;
        // The interactor is built here from the same Context rather than injected.
        signFamilyDoctorInteractor = new SignFamilyDoctorInteractorImpl(context);
    }


    @Override
    public void signFamilyDoctor(String doctorGuid, boolean is_ShowProgress) {
        if (is_ShowProgress) {
            signFamilyDoctorView.showProgress();
        }
        signFamilyDoctorInteractor.signFamilyDoctor(getPatientGuid(), doctorGuid, this);
    }

    @Override
    public void onSuccess(String result) {
        // Returning early also skips hideProgress, so nothing touches the view once it has started
        // finishing.
        if (signFamilyDoctorView.isFinishing()) {
            Logger.d(TAG, "signFamilyDoctorView is finishing!");
            return;
        }
        signFamilyDoctorView.hideProgress();
        refreshUI(result);
    }

    @Override
    public void onFailure(String errorMessage) {
        if (signFamilyDoctorView.isFinishing()) {
            Logger.d(TAG, "signFamilyDoctorView is finishing!");
            return;
        }
        signFamilyDoctorView.showErrorResponsePrompt(errorMessage);
        signFamilyDoctorView.hideProgress();
    }

    private String getPatientGuid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    private void refreshUI(String result) {
        SignFamilyDoctorModel model = getModel(result);
        // getModel returns null whenever the reply or its data object could not be parsed.
        if (model == null) {
            signFamilyDoctorView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
            Logger.e(TAG, "Invalid data.result=" + result);
            return;
        }
        signFamilyDoctorView.onSignFamilyDoctorSuccess(model.getResult_text());
    }

    private SignFamilyDoctorModel getModel(String result) {
        SignFamilyDoctorModel model = null;
        // A missing data key makes getJSONObject return null, so data.toJSONString throws and the
        // general catch logs it, leaving model null; for example, {"code":0} yields null.
        try {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), SignFamilyDoctorModel.class);
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return model;
    }
}
