/*
 * Sends the card list to the server's delete-cards request together with the current user's token.
 * It wraps the presenter's listener so that the HTTP result comes back through onSuccess or
 * onFailure.
 */
package com.health.patient.registrationpeople.delete;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class DeleteRegistrationPeopleInteractorImpl implements DeleteRegistrationPeopleContract.DeleteRegistrationPeopleInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public DeleteRegistrationPeopleInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void deleteRegistrationPeople(String cardList, NetworkRequestListener networkRequestListener) {
        // The token is read on each call, so a request always uses the user stored at that moment.
        mRequest.deleteRegistrationCards(cardList, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(networkRequestListener));
    }
}
