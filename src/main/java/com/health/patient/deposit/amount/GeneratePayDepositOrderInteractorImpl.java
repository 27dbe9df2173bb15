/*
 * Sends the create-deposit-order request through a request helper built once from the given
 * context, adding the current user's token and wrapping the caller's listener.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GeneratePayDepositOrderInteractorImpl implements GeneratePayDepositOrderContact.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public GeneratePayDepositOrderInteractorImpl(Context mContext) {
        mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void generatePayDepositOrder(String cardId, String cost, NetworkRequestListener callback) {
        // The token is read on every call, so a changed stored token is used without rebuilding
        // this object.
        mRequest.generatePayDepositOrder(cardId,cost,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(callback));
    }
}
