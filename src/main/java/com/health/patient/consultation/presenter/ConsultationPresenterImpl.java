/*
 * Connects ConsultationView and the interactor: it starts a request with itself as the listener,
 * then hides progress and hands the raw reply text or error text back to the view.
 */
package com.health.patient.consultation.presenter;

import android.content.Context;

import com.health.patient.consultation.view.ConsultationView;

/**
 * 选择哪个医生
 * <p>
 */

public class ConsultationPresenterImpl implements ConsultationPresenter, OnGetConsultationListener {

    private final ConsultationView mView;
    private final ConsultationInteractor mInteractor;


    public ConsultationPresenterImpl(ConsultationView mView, Context context) {
        this.mView = mView;
        this.mInteractor = new ConsultationInteractorImpl(context);

    }

    @Override
    public void getConsultationList(int page_no, int page_size, boolean isProgerss) {
        // The flag only gates showing; both result callbacks below hide progress regardless, so
        // hideProgress must cope with no indicator showing.
        if (isProgerss) {
            mView.showProgress();
        }
        mInteractor.getConsultationList(page_no, page_size, this);
    }

    @Override
    public void onGetBISuccess(String result) {
        mView.hideProgress();
        mView.refreshBISuccess(result);
    }

    @Override
    public void onGetBIFailure(String error) {
        mView.hideProgress();
        mView.refreshBIFailure(error);
    }
}
