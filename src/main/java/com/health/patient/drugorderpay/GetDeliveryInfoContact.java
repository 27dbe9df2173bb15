/*
 * Declares the contract for loading the delivery address: a view that shows progress, errors and
 * the address, a presenter that starts the load, an interactor that sends it and a listener for
 * its outcome.
 */
package com.health.patient.drugorderpay;

import com.evtario.appbase.bean.DeliveryInfo;

/**
 * 配送信息契约.
 */
public class GetDeliveryInfoContact {

  public interface GetDeliveryInfoView {
    void showProgress();
    void hideProgress();
    void setHttpException(String message);
    void refreshAddress(DeliveryInfo deliveryInfo);
  }

  public interface GetDeliveryInfoPresenter {
    void getDeliveryInfo();
  }

  public interface GetDeliveryInfoInteractor {
    void getDeliveryInfo(OnGetDeliveryInfoFinishedListener listener);
  }

  public interface OnGetDeliveryInfoFinishedListener {
    void onGetDeliveryInfoSuccess(String body);
    void onGetDeliveryInfoFailure(String errmsg);
  }
}
