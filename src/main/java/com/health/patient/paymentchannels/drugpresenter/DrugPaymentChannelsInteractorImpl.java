/*
 * Sends the drug payment request through the HTTP helper with the two caller values and the
 * current user's token. A static adapter forwards the helper's success body and failure message to
 * the listener's payment voucher callbacks, without the error code.
 */
package com.health.patient.paymentchannels.drugpresenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DrugPaymentChannelsInteractorImpl implements DrugPaymentChannelsInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DrugPaymentChannelsInteractorImpl(final Context ctx) {
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void medicineDealPayment(String alipay, String recordId, OnGetDrugPaymentChannelsListener listener) {
        // The token is read at call time, so the request uses whichever user is logged in at that
        // moment.
        mRequest.medicineDealPayment(alipay, recordId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetDrugPaymentVoucherHttpRequestListener(listener));

    }

    /**
     * Static, so it keeps only the listener and no reference to the interactor.
     */
    private static final class GetDrugPaymentVoucherHttpRequestListener extends HttpRequestListener {

        private final OnGetDrugPaymentChannelsListener listener;

        GetDrugPaymentVoucherHttpRequestListener(OnGetDrugPaymentChannelsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetPaymentVoucherSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // The error code is discarded, and the listener sees only the message.
            listener.onGetPaymentVoucherFailure(errorMsg);
            return true;
        }
    }
}
