/*
 * Sends the set-default-card request for a card id. The current user's token is read from
 * AppSharedPreferencesHelper on each call, and the caller's NetworkRequestListener is wrapped in
 * HttpRequestListenerImpl so it receives the outcome.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class SetDefaultRegistrationCardInteractorImpl implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public SetDefaultRegistrationCardInteractorImpl(Context context) {
        // One request helper per interactor, built from the context handed in by the presenter.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId, NetworkRequestListener listener) {
        mRequest.setDefaultRegistrationCardV1(cardId,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(listener));
    }
}
