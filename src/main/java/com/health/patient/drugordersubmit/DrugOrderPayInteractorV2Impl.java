/*
 * Sends the prescription payment request. drugOrderPay calls medicineDealInfoV2 with the action
 * "prescription_pay", the ids, the amount, two zero arguments, the user token and a nested
 * listener. That listener passes the HTTP outcome on to the contract listener.
 */
package com.health.patient.drugordersubmit;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DrugOrderPayInteractorV2Impl implements DrugOrderPayContractV2.DrugOrderPayInteractorV2 {
    private final EvtarioHttpRequestUtil mRequest;

    public DrugOrderPayInteractorV2Impl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void drugOrderPay(String prescriptionId, String receiverId, String totalAmount, DrugOrderPayContractV2.OnDrugOrderPayFinishedListenerV2 listener) {
        // The token is read on each call, so every payment uses the user logged in at that moment.
        this.mRequest.medicineDealInfoV2("prescription_pay", prescriptionId, receiverId, totalAmount, 0,
                0, AppSharedPreferencesHelper.getCurrentUserToken(),
                new QueryDrugOrderHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it holds a reference only to the contract listener and none to the
     * interactor.
     */
    private static final class QueryDrugOrderHttpRequestListener extends HttpRequestListener {
        private final DrugOrderPayContractV2.OnDrugOrderPayFinishedListenerV2 listener;

        QueryDrugOrderHttpRequestListener(DrugOrderPayContractV2.OnDrugOrderPayFinishedListenerV2 listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            this.listener.onDrugOrderPaySuccess(result);
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            // errorNo is not passed on; the presenter receives only the message.
            this.listener.onDrugOrderPayFailure(strMsg);
            return true;
        }
    }
}
