/*
 * Sends the monthly sign-in history request with the current user's token and turns the HTTP
 * library's callbacks into calls on the contract listener.
 */
package com.health.patient.signhistory.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.signhistory.SignHistoryContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SignHistoryInteractorImpl implements SignHistoryContract.SignHistoryInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public SignHistoryInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getSignHistory(String record_month, SignHistoryContract.HttpRequestListener mListener) {
        // The token is read at each call, so a request always carries whoever is logged in at that
        // moment.
        mRequest.getSignOnHistoryList(record_month, AppSharedPreferencesHelper.getCurrentUserToken(), new SignHistoryHttpRequestListener(mListener));
    }

    /**
     * Static nested, so it keeps only the contract listener and no reference to the interactor.
     */
    private static final class SignHistoryHttpRequestListener extends HttpRequestListener {
        private final SignHistoryContract.HttpRequestListener listener;

        SignHistoryHttpRequestListener(SignHistoryContract.HttpRequestListener mListener) {
            this.listener = mListener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSignHistorySuccess(result);
        }

        @Override
        public boolean onFailure(int errorcode, String msg) {
            listener.onSignHistoryFailure(msg);
            return true;
        }
    }
}
