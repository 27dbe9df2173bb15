/*
 * Sends the info request with the current user token through EvtarioHttpRequestUtil. It adapts the
 * HttpRequestListener callbacks to OnGetTijianInfoListener: success passes the raw result, and
 * failure passes only the error text.
 */
package com.health.patient.tijianinfo;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class TijianInfoInteractorImpl implements TijianInfoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public TijianInfoInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void tijianInfo(OnGetTijianInfoListener listener) {
        // The token is read at call time, so each request uses whichever user is signed in at that
        // moment.
        mRequest.tiJianInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new GetTijianInfoHttpRequestListener(listener));
    }

    private static final class GetTijianInfoHttpRequestListener extends HttpRequestListener {

        /**
         * Held by a static nested class, so the callback object carries no implicit reference to
         * the interactor.
         */
        private final OnGetTijianInfoListener listener;

        GetTijianInfoHttpRequestListener(OnGetTijianInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetTijianInfoSuccess(result);
        }

        @Override
        public boolean onFailure(int code, String error) {
            // The numeric code is dropped; only the message reaches the listener.
            listener.onGetTijianInfoFailure(error);
            return true;
        }
    }
}
