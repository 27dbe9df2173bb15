/*
 * Sends the prescription-hints request and the refund request through a shared HTTP helper. Each
 * call adds the current user's token to the record id. The helper's generic callbacks are wrapped
 * so they reach the contract's listener methods. Success passes the raw response body through
 * unchanged, and failure passes only the error message.
 */
package com.health.patient.payment.prescriptionhints.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PrescriptionHintsInteractorImpl implements PrescriptionHintsContract.PrescriptionHintsInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public PrescriptionHintsInteractorImpl(final Context ctx) {
        // One helper is created per interactor and reused for both requests.
        mRequest = new EvtarioHttpRequestUtil(ctx);
    }

    @Override
    public void getPrescriptionHints(String recordId, PrescriptionHintsContract.PrescriptionHintsHttpRequestListener listener) {
        // The token is read when each call is made, so a token that changes between requests is
        // picked up.
        mRequest.getPrescriptionMsg(recordId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new PrescriptionHintsHttpRequestListener(listener));
    }

    @Override
    public void refundPrescription(String recordId, PrescriptionHintsContract.RefundPrescriptionHttpRequestListener listener) {
        mRequest.refundPrescription(recordId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new RefundPrescriptionHttpRequestListener(listener));
    }

    /**
     * A static nested adapter, so it holds no reference to the interactor. It only translates the
     * helper's callbacks into the contract's hint callbacks.
     */
    private static final class PrescriptionHintsHttpRequestListener extends HttpRequestListener {

        private final PrescriptionHintsContract.PrescriptionHintsHttpRequestListener listener;

        PrescriptionHintsHttpRequestListener(PrescriptionHintsContract.PrescriptionHintsHttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestPrescriptionHintsSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // The numeric error code is dropped, and the listener receives only the message.
            listener.onRequestPrescriptionHintsFailure(errorMsg);
            return true;
        }
    }

    /**
     * Works the same way as the hints adapter, but for refund responses.
     */
    private static final class RefundPrescriptionHttpRequestListener extends HttpRequestListener {

        private final PrescriptionHintsContract.RefundPrescriptionHttpRequestListener listener;

        RefundPrescriptionHttpRequestListener(PrescriptionHintsContract.RefundPrescriptionHttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestRefundPrescriptionSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            // Only the message is forwarded, and the error code is discarded.
            listener.onRequestRefundPrescriptionFailure(errorMsg);
            return true;
        }
    }

}
