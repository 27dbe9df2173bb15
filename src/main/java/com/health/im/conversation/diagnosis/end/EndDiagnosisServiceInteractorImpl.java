/*
 * Sends the end-diagnosis request for a patient through the HTTP helper and attaches the current
 * user's token read from shared preferences.
 */
package com.health.im.conversation.diagnosis.end;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class EndDiagnosisServiceInteractorImpl implements EndDiagnosisServiceContract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public EndDiagnosisServiceInteractorImpl(Context pContext) {
        mRequest = new EvtarioHttpRequestUtil(pContext);
    }

    @Override
    public void endDiagnosisService(String patientXbId, final NetworkRequestListener listener) {
        // The token is read on every call, not cached at construction, and the caller's listener
        // is handed to the request wrapped in an HttpRequestListenerImpl.
        mRequest.endDiagnosisService(patientXbId, AppSharedPreferencesHelper.getCurrentUserToken(),new HttpRequestListenerImpl(listener));
    }
}
