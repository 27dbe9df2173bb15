/*
 * Fetches the deposit amount settings through a request helper built once from the given context;
 * each call sends the current user's token, read at call time, and wraps the listener so the reply
 * reaches the presenter.
 */
package com.health.patient.deposit.amount;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GetPayDepositAmountInteractorImpl implements GetPayDepositAmountContract.Interactor {


    private final EvtarioHttpRequestUtil mRequest;

    public GetPayDepositAmountInteractorImpl(Context mContext) {
        mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void getPayDepositAmount(NetworkRequestListener callback) {
        mRequest.getPayDepositAmount(
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(callback));

    }
}
