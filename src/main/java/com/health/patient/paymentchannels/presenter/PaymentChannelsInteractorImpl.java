/*
 * Sends the voucher request through the HTTP helper with the current user's token added. It adapts
 * the helper's success and failure callbacks onto the presenter-facing listener, passing the
 * result or error string through unchanged.
 */
package com.health.patient.paymentchannels.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelsInteractorImpl implements PaymentChannelsInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentChannelsInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentVoucher(String doctor_guid, String description, String telephone, String channelId, String orderId, OnGetPaymentChannelsListener listener) {
        // The token is read at call time, so each request carries whichever user is current when
        // it is made.
        String userToken = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.getPaymentVoucher(doctor_guid, description, telephone, channelId, orderId, userToken, new GetPaymentVoucherHttpRequestListener(listener));
    }

    private static final class GetPaymentVoucherHttpRequestListener extends HttpRequestListener {
        private final OnGetPaymentChannelsListener listener;

        GetPaymentVoucherHttpRequestListener(OnGetPaymentChannelsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public boolean onFailure(int what, String error) {
            // The failure code in what is dropped, and only the error string reaches the listener.
            listener.onGetPaymentVoucherFailure(error);
            return true;
        }

    }


}
