/*
 * Fetches the current user's delivery addresses. getDeliveryInfo calls dealDeliveryInfoV2 with the
 * user token read at call time. A nested HttpRequestListener then passes either the raw response
 * string or the error message on to the contract listener.
 */
package com.health.patient.drugordersubmit;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetDeliveryInfoInteractorV2Impl implements GetDeliveryInfoContractV2.GetDeliveryInfoInteractorV2 {

    private final EvtarioHttpRequestUtil mRequest;

    public GetDeliveryInfoInteractorV2Impl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDeliveryInfo(GetDeliveryInfoContractV2.OnGetDeliveryInfoFinishedListenerV2 listener) {
        this.mRequest.dealDeliveryInfoV2(AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetDeliveryInfoHttpRequestListener(listener));
    }

    /**
     * Static, so it keeps only the contract listener and no reference to the interactor.
     */
    private static final class GetDeliveryInfoHttpRequestListener extends HttpRequestListener {
        private final GetDeliveryInfoContractV2.OnGetDeliveryInfoFinishedListenerV2 listener;

        GetDeliveryInfoHttpRequestListener(GetDeliveryInfoContractV2.OnGetDeliveryInfoFinishedListenerV2 listener) {
            this.listener = listener;
        }
        @Override
        public void onSuccess(String result) {
            this.listener.onGetDeliveryInfoSuccess(result);
        }


        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            // errorNo is dropped; only the message reaches the presenter.
            this.listener.onGetDeliveryInfoFailure(strMsg);
            return true;
        }
    }
}
