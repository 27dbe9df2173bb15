/*
 * Sends the prescription-detail request through EvtarioHttpRequestUtil with the current user's
 * token, and adapts the HTTP callbacks to the contract's listener. It forwards the raw response
 * body on success and only the message on failure.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MedicationSuggestionDetailInteractorImpl implements MedicationSuggestionDetailContact.MedicationSuggestionDetailInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public MedicationSuggestionDetailInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void getMedicationSuggestionDetail(String operation, String prescriptionId, MedicationSuggestionDetailContact.OnGetMedicationSuggestionDetailListener listener) {
        // Only the operation, the prescription id, the token and the listener carry values. The
        // remaining positions get null, 0 or -1.
        mRequest.prescribeDetailInfo(operation, null, null, null, null, null, 0, 0, prescriptionId, -1, AppSharedPreferencesHelper.getCurrentUserToken(), new MedicationSuggestionDetailHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it holds no reference to the interactor, only to the forwarded
     * listener.
     */
    private static final class MedicationSuggestionDetailHttpRequestListener extends HttpRequestListener {
        private final MedicationSuggestionDetailContact.OnGetMedicationSuggestionDetailListener listener;

        MedicationSuggestionDetailHttpRequestListener(MedicationSuggestionDetailContact.OnGetMedicationSuggestionDetailListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetMedicationSuggestionDetailSuccess(response);
        }

        @Override
        public boolean onFailure(int code, String msg) {
            // The numeric failure code is dropped; the listener sees only the message.
            listener.onGetMedicationSuggestionDetailFailure(msg);
            return true;
        }
    }
}
