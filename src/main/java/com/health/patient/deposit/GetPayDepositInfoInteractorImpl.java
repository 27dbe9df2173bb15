/*
 * Sends the deposit-detail request for one person with the current user's token, and wraps the
 * caller's listener in an HttpRequestListenerImpl so the HTTP layer reports back through it.
 */
package com.health.patient.deposit;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetPayDepositInfoInteractorImpl implements GetPayDepositInfoContract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public GetPayDepositInfoInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayDepositInfoContract(String personId, NetworkRequestListener requestListener) {
        // The token is read on each call, so whatever token is stored at that moment is the one
        // sent.
        mRequest.getPayDepositDetail(personId, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListenerImpl(requestListener));
    }
}
