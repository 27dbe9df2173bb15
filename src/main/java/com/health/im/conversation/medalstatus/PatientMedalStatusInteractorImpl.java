/*
 * Sends the medal-status request through EvtarioHttpRequestUtil with the current user token, and
 * turns the HTTP callbacks into OnPatientMedalStatusListener calls. The caller's listener is
 * wrapped in a small adapter, so success passes the raw text on unchanged and failure passes only
 * the error text.
 */
package com.health.im.conversation.medalstatus;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PatientMedalStatusInteractorImpl implements PatientMedalStatusInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public PatientMedalStatusInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void patientMedalStatus(String xbkpDoctorGuid , final OnPatientMedalStatusListener listener) {
        // The token is read from shared preferences on every call, so a changed token is used on
        // the next request without rebuilding this object.
        mRequest.patientMedalStatus(xbkpDoctorGuid , AppSharedPreferencesHelper.getCurrentUserToken(),
                new MedalStatusHttpRequestListener(listener));
    }
    
    /**
     * Static nested class, so it holds only the listener and no reference to the interactor.
     */
    private static class MedalStatusHttpRequestListener extends HttpRequestListener {
    	private final OnPatientMedalStatusListener listener;
    	
    	MedalStatusHttpRequestListener(OnPatientMedalStatusListener listener) {
    		this.listener = listener;
    	}
    	
    	@Override
        public void onSuccess(String result) {
            listener.onPatientMedalStatusSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String error) {
            // Only the error text is forwarded; the numeric code is dropped here.
            listener.onPatientMedalStatusFailure(error);
            return true;
        }
    }
}
