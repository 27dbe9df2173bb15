/*
 * Sends the family doctor protocol request with the current user's token, wrapping the caller's
 * listener so the HTTP helper can report the response back to it.
 */
package com.health.patient.familydoctor.protocol;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class FamilyDoctorProtocolInteractorImpl implements FamilyDoctorProtocolContract.Interactor {
    private final EvtarioHttpRequestUtil mRequest;

    public FamilyDoctorProtocolInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getFamilyDoctorProtocol(NetworkRequestListener requestListener) {
        // The token is read at call time, not cached, so each request carries whoever is signed in
        // at that moment.
        mRequest.getFamilyDoctorProctocol(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(requestListener));
    }
}
