/*
 * Sends a new registration card's details to the interactor and reports the outcome to the
 * add-card view. The presenter registers itself as the listener, so onAddRegistrationCardSuccess
 * or onAddRegistrationCardFailure follows each add call. Both hide progress before showing the
 * result or the error.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.patient.registrationcard.AddRegistrationCardPresenter;
import com.health.patient.registrationcard.AddRegistrationCardView;
import com.health.patient.registrationcard.OnAddRegistrationCardListener;
import com.health.patient.registrationcard.RegistrationCardInteractor;

public class AddRegistrationCardPresenterImpl implements AddRegistrationCardPresenter, OnAddRegistrationCardListener {

    private final AddRegistrationCardView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public AddRegistrationCardPresenterImpl(AddRegistrationCardView registrationCardView,
                                            Context context) {
        this.mRegistrationCardView = registrationCardView;
        // Each presenter builds its own interactor, and so its own request helper, from the given
        // context rather than sharing one.
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void addRegistrationCard(String hospitalGuid, String name, String idCard, String gender,
                                    String phone, String type, String cardNumber, String hisCard, String relationCode) {
        // Arguments are matched to the interactor's parameters by position, not by name, so the
        // order here decides which value fills each interactor parameter.
        mRegistrationCardInteractor.addRegistrationCard(hospitalGuid, name, idCard, gender, phone, type,
                cardNumber, hisCard, relationCode,  this);
    }

    @Override
    public void onAddRegistrationCardSuccess(String result) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithAddResult(result);
    }

    @Override
    public void onAddRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }
}
