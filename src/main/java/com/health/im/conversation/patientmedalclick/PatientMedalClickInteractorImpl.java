/*
 * Sends the medal-click request through EvtarioHttpRequestUtil with the current user token, and
 * turns the HTTP callbacks into OnPatientMedalClickListener calls. Success passes the raw text on
 * unchanged, and failure passes only the error text.
 */
package com.health.im.conversation.patientmedalclick;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientMedalClickInteractorImpl implements PatientMedalClickInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public PatientMedalClickInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void patientMedalClick(String xbkpDoctorGuid , final OnPatientMedalClickListener listener) {
        // The token is read from shared preferences on every call, so the latest stored token is
        // always the one sent.
        mRequest.patientMedalClick(xbkpDoctorGuid , AppSharedPreferencesHelper.getCurrentUserToken(),
                new MedalHttpRequestListener(listener));
    }
    
    /**
     * Static nested class, so it keeps only the listener and no reference to the interactor.
     */
    private static class MedalHttpRequestListener extends HttpRequestListener {
    	private final OnPatientMedalClickListener listener;
    	
    	MedalHttpRequestListener(OnPatientMedalClickListener listener) {
    		this.listener = listener;
    	}
    	
    	@Override
        public void onSuccess(String result) {
            listener.onPatientMedalClickSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String error) {
            // Only the error text is forwarded; the numeric code is dropped here.
            listener.onPatientMedalClickFailure(error);
            return true;
        }
    }
}
