/*
 * Sends the accept-diagnosis-service request through the HTTP helper. It adds the current user's
 * token from shared preferences and wraps the caller's listener in HttpRequestListenerImpl so the
 * reply reaches the presenter.
 */
package com.health.im.conversation.diagnosis.accept;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class AccpetDiagnosisServiceInteractorImpl implements AcceptDiagnosisServiceContract.Interactor {
    final private EvtarioHttpRequestUtil mRequest;

    public AccpetDiagnosisServiceInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void acceptDiagnosisService(String groupId, String xbId, NetworkRequestListener mNetworkRequestListener) {
        // The token is read on every call rather than stored at construction, so a token that
        // changes between requests is picked up.
        mRequest.acceptDiagnosisService(groupId, xbId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(mNetworkRequestListener));
    }
}
