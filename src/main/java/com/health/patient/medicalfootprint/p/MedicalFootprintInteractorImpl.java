/*
 * Sends the medical record request for one person and adapts the HTTP utility's callbacks into the
 * contract's listener, so the presenter only deals with contract types. The user token is read on
 * each call and passed along with the person id.
 */
package com.health.patient.medicalfootprint.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.medicalfootprint.MedicalFootprintContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MedicalFootprintInteractorImpl implements
        MedicalFootprintContract.MedicalFootprintInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public MedicalFootprintInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMedicalFootprint(String person_id, MedicalFootprintContract.HttpRequestListener listener) {
        // Read at call time rather than in the constructor, so a token stored after this object
        // was built is still the one sent.
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        mRequest.getPatientMedicalRecord(person_id, token, new MedicalFootprintHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it keeps no reference to the interactor; it forwards the error text
     * and drops the numeric failure type.
     */
    private static final class MedicalFootprintHttpRequestListener extends HttpRequestListener {
        private final MedicalFootprintContract.HttpRequestListener listener;

        MedicalFootprintHttpRequestListener(MedicalFootprintContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            this.listener.onMedicalFootprintSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String error) {
            this.listener.onMedicalFootprintFailure(error);
            return true;
        }
    }
}
