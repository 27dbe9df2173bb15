/*
 * Requests the current user's delivery information through EvtarioHttpRequestUtil and relays the
 * reply to an OnGetDeliveryInfoFinishedListener through a private adapter class.
 */
package com.health.patient.drugorderpay;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 取得配送信息逻辑实现类.
 */
public class GetDeliveryInfoInteractorImpl implements GetDeliveryInfoContact.GetDeliveryInfoInteractor {

  private final EvtarioHttpRequestUtil mRequest;

  public GetDeliveryInfoInteractorImpl(Context context) {
    this.mRequest = new EvtarioHttpRequestUtil(context);
  }

  @Override
  public void getDeliveryInfo(GetDeliveryInfoContact.OnGetDeliveryInfoFinishedListener listener) {
    // The "get" action passes null for the three remaining delivery arguments, so the token is the
    // only caller-specific value sent.
    mRequest.dealDeliveryInfo("get", null, null,
        null, AppSharedPreferencesHelper.getCurrentUserToken(),
        new GetDeliveryInfoHttpRequestListener(listener));
  }

  /**
   * Being static, this class keeps no reference to the interactor; it forwards the raw response
   * body on success, and on failure only the message, ignoring errorNo.
   */
  private static final class GetDeliveryInfoHttpRequestListener extends HttpRequestListener {
    private final GetDeliveryInfoContact.OnGetDeliveryInfoFinishedListener listener;

    GetDeliveryInfoHttpRequestListener(GetDeliveryInfoContact.OnGetDeliveryInfoFinishedListener listener) {
      this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
      listener.onGetDeliveryInfoSuccess(response);
    }

    @Override
    public boolean onFailure(int errorNo, String strMsg) {
      listener.onGetDeliveryInfoFailure(strMsg);
      return true;
    }
  }
}
