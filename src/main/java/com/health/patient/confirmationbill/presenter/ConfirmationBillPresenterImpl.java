/*
 * Sits between the view and the interactor: it shows progress, starts the request with itself as
 * callback, and on either result hides progress and forwards the response string or error message
 * to the view.
 */
package com.health.patient.confirmationbill.presenter;

import android.content.Context;

import com.health.patient.confirmationbill.view.ConfirmationBillView;
import com.seldafen.util.Logger;

/**
 * 确认账单Interface实现类
 */
public class ConfirmationBillPresenterImpl implements ConfirmationBillPresenter,OnGetConfirmationBillListener {

    private final ConfirmationBillView mView;
    private final ConfirmationBillInteractor mInteractor;
    private final String TAG = getClass().getSimpleName();

    public ConfirmationBillPresenterImpl(ConfirmationBillView view, Context app){
        mView = view;
        // Builds its own interactor from the given context; the activity passes itself.
        mInteractor = new ConfirmationBillInteractorImpl(app);
    }
    @Override
    public void getConfirmationBill(String order_id, String doctor_guid) {
        mView.showProgress();
        mInteractor.getConfirmationBill(order_id,doctor_guid,this);
    }

    @Override
    public void onGetConfirmationBillSuccess(String result) {
        // A finishing view only gets a log line; progress is not hidden and nothing is refreshed.
        if (mView.isFinishing()) {
            Logger.d(TAG, "ConfirmationBillView is finishing!");
            return;
        }

        mView.hideProgress();
        mView.refreshConfirmationBillSuccess(result);
    }

    @Override
    public void onGetConfirmationBillFailure(String errorMsg) {
        if (mView.isFinishing()) {
            Logger.d(TAG, "ConfirmationBillView is finishing!");
            return;
        }

        mView.hideProgress();
        mView.refreshConfirmationBillFailure(errorMsg);
    }
}
