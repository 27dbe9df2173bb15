/*
 * Sends the entered identity code with the current user token to the verify request, and adapts
 * the HTTP library's callbacks to the contract listener so the presenter sees only the contract
 * types.
 */
package com.health.patient.verifyidentity.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * VerifyIdentityContract.VerifyIdentityInteractor 的实现类
 */
public class VerifyIdentityInteractorImpl implements VerifyIdentityContract.VerifyIdentityInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public VerifyIdentityInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void verifyIdentity(String identidyCode, VerifyIdentityContract.HttpRequestListener listener) {
        mRequest.verifyPatientIdentityInfo(identidyCode, AppSharedPreferencesHelper.getCurrentUserToken(), new
                VerifyIdentityHttpRequestListener(listener));
    }

    /**
     * Static nested class, so it keeps no reference to the interactor, only to the contract
     * listener.
     */
    private static final class VerifyIdentityHttpRequestListener extends HttpRequestListener {

        private final VerifyIdentityContract.HttpRequestListener listener;

        VerifyIdentityHttpRequestListener(VerifyIdentityContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onVerifyIdentitySuccess(result);
        }

        @Override
        public boolean onFailure(int resultCode, String resultMsg) {
            // Only the message is forwarded; the result code is dropped.
            listener.onVerifyIdentityFailure(resultMsg);
            return true;
        }

    }
}
