/*
 * Deletes a registration card by its id through the interactor and shows the result on the delete
 * view. Control returns asynchronously through the presenter's own listener methods. These hide
 * progress and then pass the server response or the error message to the view.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.patient.registrationcard.DeleteRegistrationCardPresenter;
import com.health.patient.registrationcard.DeleteRegistrationCardView;
import com.health.patient.registrationcard.OnDeleteRegistrationCardListener;
import com.health.patient.registrationcard.RegistrationCardInteractor;

public class DeleteRegistrationCardPresenterImpl implements DeleteRegistrationCardPresenter, OnDeleteRegistrationCardListener {

    private final DeleteRegistrationCardView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public DeleteRegistrationCardPresenterImpl(DeleteRegistrationCardView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void deleteRegistrationCard(String registrationCardId) {
        mRegistrationCardInteractor.deleteRegistrationCard(registrationCardId, this);
    }

    @Override
    public void onDeleteRegistrationCardSuccess(String result) {
        // Hiding progress before handling the reply clears the indicator on both the success and
        // failure paths.
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithDeleteResult(result);
    }

    @Override
    public void onDeleteRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }
}
