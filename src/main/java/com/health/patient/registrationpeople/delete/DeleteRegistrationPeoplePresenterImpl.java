/*
 * Drives one delete request. It shows progress, asks the interactor to remove the cards and acts
 * as the listener for that request. On success it parses the response's data object into a
 * PersonModel and hands it to the view. On failure it shows the error text and hides progress.
 */
package com.health.patient.registrationpeople.delete;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.PersonModel;
import com.seldafen.util.Logger;

public class DeleteRegistrationPeoplePresenterImpl implements DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter, NetworkRequestListener{

    private final String TAG = this.getClass().getSimpleName();
    private final DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView mView;
    private final DeleteRegistrationPeopleContract.DeleteRegistrationPeopleInteractor mInteractor;

    public DeleteRegistrationPeoplePresenterImpl(DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView view, Context context){
        this.mView = view;
        this.mInteractor = new DeleteRegistrationPeopleInteractorImpl(context);
    }

    @Override
    public void deleteRegistrationPeople(String cardList) {
        mView.showProgress();
        mInteractor.deleteRegistrationPeople(cardList,this);
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A finishing view is not touched at all, so its progress indicator is not hidden
            // either.
            if (mView.isFinishing()) {
                Logger.d(TAG,"Finishing!");
                return;
            }
            mView.hideProgress();

            JSONObject json = JSONObject.parseObject(response);
            JSONObject data = json.getJSONObject("data");

            // A null model means the data could not be parsed. Progress is already hidden, but the
            // view gets no success call and no prompt.
            PersonModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);

            if(model == null){
                Logger.i(TAG,"Server returned data format error");
                return;
            }

            mView.onDeleteCardsSuccess(model);

        }catch (NullPointerException e){
            Logger.e(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        mView.showErrorResponsePrompt(errorMessage);
        mView.hideProgress();
    }
}
