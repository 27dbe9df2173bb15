/*
 * Fetches bill details over HTTP: go2ConsultPayForm is called with the order id, doctor guid and
 * the current user token from shared preferences, and the nested listener relays the raw response
 * string or the error message to the caller's OnGetConfirmationBillListener.
 */
package com.health.patient.confirmationbill.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ConfirmationBillInteractorImpl implements ConfirmationBillInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public ConfirmationBillInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * 获取确认账单详情
     *
     * @param listener 回调
     */
    @Override
    public void getConfirmationBill(String order_id, String doctor_guid, OnGetConfirmationBillListener listener) {
        HttpRequestListener httpRequestListener = new PayFormHttpRequestListener(listener) {
        };
        mRequest.go2ConsultPayForm(order_id, doctor_guid, AppSharedPreferencesHelper.getCurrentUserToken(), httpRequestListener);
    }

    /**
     * Static, so it holds no reference to the interactor, only to the callback it forwards to.
     */
    private static class PayFormHttpRequestListener extends HttpRequestListener {
        final OnGetConfirmationBillListener listener;

        PayFormHttpRequestListener(OnGetConfirmationBillListener listener) {
            this.listener = listener;
        }

        /**
         * Only the message reaches the callback; the error code is not passed on.
         */
        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            listener.onGetConfirmationBillFailure(errorMsg);
            return true;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetConfirmationBillSuccess(result);
        }
    }
}
