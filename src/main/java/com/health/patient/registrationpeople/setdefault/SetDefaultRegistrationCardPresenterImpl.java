/*
 * Links the fragment and the interactor for saving the default card, and listens for the network
 * result itself. setDefaultRegistrationCard shows progress and starts the request. onSuccess turns
 * the response's "data" object into a PersonModel and hands it to the view. onFailure shows the
 * error text.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;
import com.seldafen.util.Logger;

public class SetDefaultRegistrationCardPresenterImpl implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter, NetworkRequestListener {
    /**
     * Uses the runtime class name, so log lines carry the concrete class.
     */
    private final String TAG = getClass().getSimpleName();

    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView mView;
    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardInteractor mInteractor;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView view, Context context) {
        this.mView = view;
        this.mInteractor = new SetDefaultRegistrationCardInteractorImpl(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId) {
        mView.showProgress();
        // Passes itself as listener, so onSuccess or onFailure ends the request.
        mInteractor.setDefaultRegistrationCard(cardId, this);
    }

    @Override
    public void onSuccess(String result) {

        try {
            // If the screen is closing, the response is dropped without touching the view.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                mView.hideProgress();

                // The "data" object is serialized again and parsed into PersonModel. If "data" is
                // missing, getJSONObject returns null and toJSONString throws the
                // NullPointerException caught below.
                JSONObject jso = JSONObject.parseObject(result);
                JSONObject data = jso.getJSONObject("data");
                PersonModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);

                // A model that fails to parse is only logged; progress is already hidden and no
                // error prompt appears.
                if (model == null) {
                    Logger.i(TAG, "Server returned data format error");
                } else {
                    mView.onSetDefaultCardSuccess(model);
                }
            }
        } catch (NullPointerException ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // Unlike onSuccess, this path does not check isFinishing first.
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }
}
