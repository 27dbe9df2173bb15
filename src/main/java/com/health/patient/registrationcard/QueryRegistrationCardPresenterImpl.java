/*
 * Runs registration card list queries, either by personal details plus a confirm code or by a
 * single card id, and shows the result. Both query methods pass this presenter as the listener, so
 * replies from either path end in the same two callbacks. The view is not told which query
 * produced a response.
 */
package com.health.patient.registrationcard;

import android.content.Context;

import com.health.patient.registrationcard.newversion.RegistrationCardInteractorImpl;

public class QueryRegistrationCardPresenterImpl implements QueryRegistrationCardPresenter, OnQueryRegistrationCardListListener {

    private final QueryRegistrationCardView mRegistrationCardView;

    private final RegistrationCardInteractor mRegistrationCardInteractor;

    public QueryRegistrationCardPresenterImpl(QueryRegistrationCardView registrationCardView, Context context) {
        this.mRegistrationCardView = registrationCardView;
        mRegistrationCardInteractor = new RegistrationCardInteractorImpl(context);
    }

    @Override
    public void queryRegistrationCardListByInfo(String hospitalGuid, String name, String idCard, String telephone, String confirmCode) {
        mRegistrationCardInteractor.queryRegistrationCardListByInfo(hospitalGuid, name, idCard, telephone, confirmCode, this);
    }

    @Override
    public void queryRegistrationCardListByCardID(String cardId) {
        mRegistrationCardInteractor.queryRegistrationCardListByCardID(cardId, this);
    }


    @Override
    public void onQueryRegistrationCardSuccess(String response) {
        // Progress is hidden before the result is handled on both the success and failure paths,
        // so the indicator is cleared however the request ends.
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.dealWithQueryResult(response);
    }

    @Override
    public void onQueryRegistrationCardFailure(String errorMsg) {
        mRegistrationCardView.hideProgress();
        mRegistrationCardView.setHttpException(errorMsg);
    }
}
