/*
 * Fetches the family doctor protocol and hands its URL to the view. getFamilyDoctorProtocol can
 * show progress, then starts the request with this presenter as the listener. onSuccess and
 * onFailure return early if the view is finishing. Otherwise they hide progress and either pass
 * the parsed URL on or show an error prompt.
 */
package com.health.patient.familydoctor.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class FamilyDoctorProtocolPresenterImpl implements FamilyDoctorProtocolContract.Presenter, NetworkRequestListener {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private final Context context;
    private final FamilyDoctorProtocolContract.View familyDoctorProtocolView;
    private final FamilyDoctorProtocolContract.Interactor familyDoctorProtocolInteractor;

    @Inject
    public FamilyDoctorProtocolPresenterImpl(FamilyDoctorProtocolContract.View view, Context context) {
        this.context = context;
        this.familyDoctorProtocolView = view;
        // The interactor is built here rather than injected, so the factory cannot supply a
        // different one.
        this.familyDoctorProtocolInteractor = new FamilyDoctorProtocolInteractorImpl(context);
    }

    @Override
    public void getFamilyDoctorProtocol(boolean showProgress) {
        if (showProgress) {
            familyDoctorProtocolView.showProgress();
        }
        familyDoctorProtocolInteractor.getFamilyDoctorProtocol(this);
    }

    @Override
    public void onSuccess(String result) {
        // Returning early keeps a screen that is being torn down from being updated; progress is
        // left as it is in that case.
        if (familyDoctorProtocolView.isFinishing()) {
            Logger.d(TAG, "familyDoctorProtocolView is finishing!");
            return;
        }
        familyDoctorProtocolView.hideProgress();
        refreshUI(result);
    }

    @Override
    public void onFailure(String error) {
        if (familyDoctorProtocolView.isFinishing()) {
            Logger.d(TAG, "familyDoctorProtocolView is finishing!");
            return;
        }
        // The error prompt is shown before progress is hidden; both steps run on every failure
        // that reaches here.
        familyDoctorProtocolView.showErrorResponsePrompt(error);
        familyDoctorProtocolView.hideProgress();
    }

    private void refreshUI(String result) {
        FamilyDoctorProtocolModel model = getModel(result);
        // A null model stands for any parse failure: the user sees the invalid-data string and the
        // raw result goes to the log.
        if (model == null) {
            String error = context.getString(R.string.invalid_data);
            familyDoctorProtocolView.showErrorResponsePrompt(error);
            Logger.e(TAG, "Invalid data.result=" + result);
            return;
        }
        familyDoctorProtocolView.onGetFamilyDoctorProtocolSuccess(model.getUrl());
    }
    /**
     * Reads the object under "data" and maps it onto the model. Any exception is logged and leaves
     * the result null. For example, a body without "data" gives a null data object, and
     * data.toJSONString() then throws into the second catch.
     */
    private FamilyDoctorProtocolModel getModel(String result) {
        FamilyDoctorProtocolModel model = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            model = JSonUtils.parseObjectWithoutException(data.toJSONString(), FamilyDoctorProtocolModel.class);
        } catch (JSONException ex) {
            Logger.e(TAG, "JSONException:" + ex.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }
}
