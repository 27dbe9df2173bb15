/*
 * Connects the edit view to the interactor. It shows progress and starts the request with itself
 * as listener; on the result it hides progress and then either lets the view publish the info or
 * shows the error.
 */
package com.health.patient.deliveryinfo;

import android.content.Context;

public class EditDeliveryInfoPresenterImpl implements
        EditDeliveryInfoContact.EditDeliveryInfoPresenter,
        EditDeliveryInfoContact.OnEditDeliveryInfoFinishedListener {

    private final EditDeliveryInfoContact.EditDeliveryInfoView mGetDeliveryInfoView;
    private final EditDeliveryInfoContact.EditDeliveryInfoInteractor mGetDeliveryInfoInteractor;

    public EditDeliveryInfoPresenterImpl(EditDeliveryInfoContact.EditDeliveryInfoView view, Context context) {
        mGetDeliveryInfoView = view;
        mGetDeliveryInfoInteractor = new EditDeliveryInfoInteractorImpl(context);
    }

    @Override
    public void onEditDeliveryInfoSuccess(String result) {
        // Progress is hidden before postDeliveryInfo, which in the activity finishes the screen.
        mGetDeliveryInfoView.hideProgress();
        mGetDeliveryInfoView.postDeliveryInfo();
    }

    @Override
    public void onEditDeliveryInfoFailure(String t) {
        // Here the error is shown first and then progress is hidden; nothing closes the screen.
        mGetDeliveryInfoView.setHttpException(t);
        mGetDeliveryInfoView.hideProgress();
    }

    @Override
    public void editDeliveryInfo(String name, String mobile, String address) {
        mGetDeliveryInfoView.showProgress();
        mGetDeliveryInfoInteractor.editDeliveryInfo(name, mobile, address, EditDeliveryInfoPresenterImpl.this);
    }
}
