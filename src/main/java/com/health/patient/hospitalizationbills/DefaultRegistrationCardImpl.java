/*
 * Requests the current user's default registration card and passes the outcome to a view.
 * getDefaultRegistrationCard hands this object to the interactor as its listener. Each callback
 * hides the view's progress and then forwards the raw response or the failure text.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

/**
 * 获取默认挂号数据
 */
public class DefaultRegistrationCardImpl implements DefaultRegistrationCardPresenter, OnDefaultRegistrationCardListener {
    private final DefaultRegistrationCardView mDefaultRegistrationCardView;
    private final DefaultRegistrationInteractor mDefaultRegistrationInteractor;

    public DefaultRegistrationCardImpl(Context ctx, DefaultRegistrationCardView defaultRegistrationCardView) {
        mDefaultRegistrationCardView = defaultRegistrationCardView;
        mDefaultRegistrationInteractor = new DefaultRegistrationInteractorImpl(ctx);
    }

    @Override
    public void getDefaultRegistrationCard() {
        mDefaultRegistrationInteractor.getDefaultRegistration(this);

    }

    @Override
    public void onDefaultRegistrationCardSuccess(String res) {
        // Progress is hidden in both outcomes before the view receives the result.
        mDefaultRegistrationCardView.hideProgress();
        mDefaultRegistrationCardView.refreshDefaultRegistrationCardSuccess(res);
    }

    @Override
    public void onDefaultRegistrationCardFailure(String t) {
        mDefaultRegistrationCardView.hideProgress();
        mDefaultRegistrationCardView.refreshDefaultRegistrationCardFailure(t);
    }
}
