/*
 * Runs the prescription detail request over HTTP and converts the HTTP library's callbacks into
 * the contract's listener calls. Each request gets a new adapter object wrapping the caller's
 * listener, so calls don't share state.
 */
package com.evtario.mvp.PrescriptionDetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PrescriptionDetailInteractorImpl implements PrescriptionDetailContact.PrescriptionDetailInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public PrescriptionDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPrescriptionDetail(String operation, String prescriptionId, PrescriptionDetailContact.OnGetPrescriptionDetailListener listener) {
        // Only the operation, the prescription id and the current user token carry data; the other
        // arguments are passed as null, 0 or -1.
        mRequest.prescribeDetailInfo(operation, null, null, null, null, null, 0, 0, prescriptionId, -1, AppSharedPreferencesHelper.getCurrentUserToken(),
                new GetPrescriptionDetailHttpRequestListener(listener));
    }

    private static final class GetPrescriptionDetailHttpRequestListener extends HttpRequestListener {
        private final PrescriptionDetailContact.OnGetPrescriptionDetailListener listener;

        GetPrescriptionDetailHttpRequestListener(PrescriptionDetailContact.OnGetPrescriptionDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String data) {
            listener.onGetPrescriptionDetailSuccess(data);
        }

        /**
         * The error code is dropped, and only the message reaches the listener.
         */
        @Override
        public boolean onFailure(int errorCode, String msg) {
            listener.onGetAddPrescriptionDetailFailure(msg);
            return true;
        }
    }
}
