/*
 * Sends the refresh request for one person over HTTP, adding the stored user token and wrapping
 * the caller's listener so the request utility reports back through it.
 */
package com.health.patient.registrationpeople.refresh;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class RefreshRegistrationPeopleInteractorImpl implements RefreshRegistrationPeopleContract.RefreshRegistrationPeopleInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public RefreshRegistrationPeopleInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void refreshRegistrationPeople(String personId, NetworkRequestListener listener) {
        // The token is fetched on each call, not at construction.
        mRequest.refreshRegistrationPeople(personId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }    
}
