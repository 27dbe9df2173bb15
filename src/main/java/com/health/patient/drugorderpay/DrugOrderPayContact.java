/*
 * Declares the contract for submitting a drug order: a view that shows progress, errors and the
 * payment channel screen, a presenter that starts the order, an interactor that sends it and a
 * listener it reports back through.
 */
package com.health.patient.drugorderpay;

import android.os.Bundle;

/**
 * 药品购买契约.
 */
public class DrugOrderPayContact {

  public interface DrugOrderPayView {
    void showProgress();

    void hideProgress();

    boolean isNetworkAvailable();

    void setHttpException(String message);

    void navigateToPaymentChannelUI(Bundle bd);
  }

  public interface DrugOrderPayPresenter {
    void orderPay(String prescriptionId, String deliveryId, String cost);
  }

  public interface DrugOrderPayInteractor {
    void drugOrderPay(String prescriptionId, String deliveryId, String cost,  OnDrugOrderPayFinishedListener listener);
  }

  public interface OnDrugOrderPayFinishedListener {
    void onDrugOrderPaySuccess(String body);
    void onDrugOrderPayFailure(String errmsg);
  }
}
