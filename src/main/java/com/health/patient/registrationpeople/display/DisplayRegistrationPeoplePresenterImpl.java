/*
 * Drives the registration-people screen: getRegistrationPeople checks connectivity, clears any
 * error page, shows progress and hands itself to the interactor as the network listener. The reply
 * comes back through onSuccess, which parses the "data" object into a PersonModel and switches the
 * view between error, empty and filled states, or through onFailure, which shows the error page
 * and prompt. The view must stay usable until a callback arrives, since both callbacks write to
 * it.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.seldafen.util.Logger;

import java.util.List;

public class DisplayRegistrationPeoplePresenterImpl implements DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter, NetworkRequestListener {
    private final String TAG = getClass().getSimpleName();
    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView;
    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleInteractor mInteractor;

    public DisplayRegistrationPeoplePresenterImpl(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView, Context context) {
        this.mView = mView;
        this.mInteractor = new DisplayRegistrationPeopleInteractorImpl(context);
    }

    @Override
    public void getRegistrationPeople() {
        // Offline, no request is sent and no progress is shown, so neither callback will follow.
        if (mView.isNetworkAvailable()) {
            mView.hidePageNullOrErrorView();
            mView.showProgress();
            mInteractor.getRegistrationPeople(this);
        } else {
            mView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A finishing screen gets no update at all, not even hideProgress.
            if (mView.isFinishing()) {
                Logger.d(TAG, "Finishing!");
            } else {
                mView.hideProgress();

                // A missing "data" object or a null result surfaces as a NullPointerException,
                // which the catch below logs before showing the error view.
                JSONObject json = JSONObject.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                PersonModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);

                // A null model from the parser is treated as a bad response.
                if (model == null) {
                    mView.showErrorResponseView();
                } else {
                    List<Person> tempList = model.getPerson_array();
                    if (tempList.isEmpty()) {
                        mView.showEmptyDataView();
                    } else {
                        mView.hidePageNullOrErrorView();
                    }
                    // refreshUI runs for both empty and non-empty lists, so the view gets the
                    // model after its page state is set.
                    mView.refreshUI(model);
                }
            }
        } catch (NullPointerException ex) {
            // Only NullPointerException is caught here; a null person list at the isEmpty check
            // also ends up here.
            Logger.e(TAG, "exception:" + ex.getMessage());
            mView.showErrorResponseView();
        }
    }

    @Override
    public void onFailure(String error) {
        // Unlike onSuccess this does not consult isFinishing, and it hides progress last.
        mView.showErrorResponseView();
        mView.showErrorResponsePrompt(error);
        mView.hideProgress();
    }
}
