/*
 * Refreshes one person's registration data: refreshRegistrationPeople checks connectivity, clears
 * the error page, shows progress and passes the person id to the interactor with itself as
 * listener. onSuccess parses the "data" object into a PersonModel and sets the error, empty or
 * filled state before handing the model to refreshUI; onFailure shows the error page and the error
 * prompt.
 */
package com.health.patient.registrationpeople.refresh;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.seldafen.util.Logger;

import java.util.List;

public class RefreshRegistrationPeoplePresenterImpl implements RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();
    private final RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView mView;
    private final RefreshRegistrationPeopleContract.RefreshRegistrationPeopleInteractor mInteractor;

    public RefreshRegistrationPeoplePresenterImpl(RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView mView, Context context) {
        this.mView = mView;
        this.mInteractor = new RefreshRegistrationPeopleInteractorImpl(context);
    }

    @Override
    public void refreshRegistrationPeople(String personId) {
        // Offline, nothing is sent, so no callback follows.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.refreshRegistrationPeople(personId, this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A finishing view is left untouched, including its progress indicator.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                mView.hideProgress();

                JSONObject json = JSONObject.parseObject(result);
                // A missing "data" object or a null result throws NullPointerException here.
                JSONObject data = json.getJSONObject("data");
                PersonModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);

                if (model == null) {
                    mView.showErrorResponseView();
                } else {
                    List<Person> tempList = model.getPerson_array();
                    // A null person list also throws and lands in the catch below.
                    if (tempList.isEmpty()) {
                        mView.showEmptyDataView();
                    } else {
                        mView.hidePageNullOrErrorView();
                    }
                    mView.refreshUI(model);
                }
            }
        } catch (NullPointerException ex) {
            // The exception is only logged; no error view is shown here, unlike the display
            // presenter.
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // Shows the error page and prompt before hiding progress, without checking isFinishing.
        mView.showErrorResponseView();
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }
}
