/*
 * Sends the deposit record request through EvtarioHttpRequestUtil and passes the outcome on to the
 * contract listener. The request also carries the current user token, which is read from shared
 * preferences at the moment of each call. A private adapter class turns the library's
 * HttpRequestListener callbacks into the contract's success and failure calls.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayDepositRecordInteractorImpl
        implements PayDepositRecordContract.PayDepositRecordInteractor {
    private final EvtarioHttpRequestUtil mRequset;

    public PayDepositRecordInteractorImpl(Context context) {
        mRequset = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayDepositRecord( String patientIdFromHIS,
                                     String inPatientNo,
                                     String startDate,
                                     String endDate,
                                     String type,
                                     PayDepositRecordContract.HttpRequestListener listener) {
        // The five query values go out unchanged; no checks or defaults are applied here.
        mRequset.getInpatientDepositLogList(patientIdFromHIS, inPatientNo,
                startDate, endDate, type,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new PayDepositRecordHttpRequestListener(listener));
    }

    private static final class PayDepositRecordHttpRequestListener extends HttpRequestListener {
        private final PayDepositRecordContract.HttpRequestListener listener;

        PayDepositRecordHttpRequestListener(PayDepositRecordContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onPayDepositRecordSuccess(result);
        }

        /**
         * Only the error text is passed on, and the failure type number is dropped. The method
         * returns true after notifying the listener.
         */
        @Override
        public boolean onFailure(int type, String error) {
            listener.onPayDepositRecordFailure(error);
            return true;
        }
    }
}
