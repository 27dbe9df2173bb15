/*
 * Sends the start-diagnosis request with the current user token. It keeps the wrapper listener of
 * the latest request so that request's error type can be checked afterwards.
 */
package com.health.im.conversation.diagnosis.start;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class StartDiagnosisServiceInteractorImpl implements StartDiagnosisServiceContract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;
    /**
     * This is replaced on every call, so it reflects only the most recent request, and it is null
     * until the first one.
     */
    private HttpRequestListenerImpl httpRequestListener;

    public StartDiagnosisServiceInteractorImpl(Context pContext) {
        mRequest = new EvtarioHttpRequestUtil(pContext);
    }

    @Override
    public void startDiagnosisService(String patientXbId, final NetworkRequestListener listener) {
        httpRequestListener = new HttpRequestListenerImpl(listener);
        mRequest.startDiagnosisService(patientXbId, AppSharedPreferencesHelper.getCurrentUserToken(),httpRequestListener);
    }

    public boolean isRepeatStart() {
        // Returns false before any request; otherwise it returns true only when the latest wrapper
        // reports error type 2016.
        return httpRequestListener != null && 2016 == httpRequestListener.getErrorType();
    }
}
