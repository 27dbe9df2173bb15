/*
 * Requests the current user's registration people over HTTP through a request utility built from
 * the given context, forwarding the stored user token and wrapping the caller's listener so
 * results reach it.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class DisplayRegistrationPeopleInteractorImpl implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public DisplayRegistrationPeopleInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationPeople(NetworkRequestListener listener) {
        // The token is read on every call rather than cached, so each request uses whichever user
        // is current at that moment.
        mRequest.getRegistrationPeople(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
