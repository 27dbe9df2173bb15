/*
 * Mediates between a QR-code view and its interactor. getQRCodeInfo shows progress and starts the
 * lookup with this presenter as the listener. Either callback hides progress before giving the
 * view the raw response string or the error message.
 */
package com.evtario.patientbase.getqrcodeinfo;

import android.content.Context;

public class GetQRCodeInfoPresenterImpl implements GetQRCodeInfoPresenter, OnGetQRCodeInfoFinishedListener {
    private final GetQRCodeInfoView paymentView;
    private final GetQRCodeInfoInteractor paymentInteractor;

    public GetQRCodeInfoPresenterImpl(GetQRCodeInfoView paymentView, Context context) {
        this.paymentView = paymentView;
        this.paymentInteractor = new GetQRCodeInfoInteractorImpl(context);
    }

    @Override
    public void onGetQRCodeInfoSuccess(String response) {
        // Progress is hidden on both paths, so a reply of either kind clears the indicator.
        paymentView.hideProgress();
        paymentView.getQRCodeInfoFinish(response);
    }

    @Override
    public void onGetQRCodeInfoFailure(String message) {
        paymentView.hideProgress();
        paymentView.setHttpException(message);
    }

    @Override
    public void getQRCodeInfo(String qrCodeNo) {
        paymentView.showProgress();
        paymentInteractor.getQRCodeInfo(qrCodeNo, this);
    }
}
