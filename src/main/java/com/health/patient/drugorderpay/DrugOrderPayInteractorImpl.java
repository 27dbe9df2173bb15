/*
 * Sends the drug order request through EvtarioHttpRequestUtil and relays the outcome to a
 * DrugOrderPayContact listener through a private adapter class.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 药品购买逻辑实现类.
 */

public class DrugOrderPayInteractorImpl implements DrugOrderPayContact.DrugOrderPayInteractor {
  private final EvtarioHttpRequestUtil mRequest;

  public DrugOrderPayInteractorImpl(Context context) {
    this.mRequest = new EvtarioHttpRequestUtil(context);
  }

  @Override
  public void drugOrderPay(String prescriptionId, String deliveryId, String cost,
      DrugOrderPayContact.OnDrugOrderPayFinishedListener listener) {

    // The request uses the "prescription_pay" action with the current user's token, and the two
    // zero arguments are passed unchanged on every call.
    mRequest.medicineDealInfo("prescription_pay", prescriptionId, deliveryId,
        cost, 0, 0, AppSharedPreferencesHelper.getCurrentUserToken(),
        new QueryDrugOrderHttpRequestListener(listener));
  }

  /**
   * Being static, this class holds no reference to the interactor; it forwards the raw response
   * body on success, and on failure it forwards only the message and drops errorNo.
   */
  private static final class QueryDrugOrderHttpRequestListener extends HttpRequestListener {
    private final DrugOrderPayContact.OnDrugOrderPayFinishedListener listener;

    QueryDrugOrderHttpRequestListener(DrugOrderPayContact.OnDrugOrderPayFinishedListener listener) {
      this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
      listener.onDrugOrderPaySuccess(response);
    }

    @Override
    public boolean onFailure(int errorNo, String strMsg) {
      listener.onDrugOrderPayFailure(strMsg);
      return true;
    }
  }
}
