/*
 * Sends the deposit query through EvtarioHttpRequestUtil with the current user token. It adapts
 * that library's callbacks to the contract's listener.
 */
package com.health.patient.paydeposit;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayDepositInteractorImpl implements PayDepositContract.PayDepositInteractor {

    private final EvtarioHttpRequestUtil mRequset;

    public PayDepositInteractorImpl(Context context) {
        mRequset = new EvtarioHttpRequestUtil(context);
    }

    @Override
    // 获取补交押金信息
    public void getPayDeposit(String personId, String patientInpatientNo, String patientCardNo, String codeVerifyType, PayDepositContract.HttpRequestListener listener) {
        // The token is read at call time, so each request uses whichever user token is current
        // then.
        mRequset.getSupplementDepositInfo(personId, patientInpatientNo, patientCardNo, codeVerifyType, AppSharedPreferencesHelper.getCurrentUserToken(),new PayDepositHttpRequestListener(listener));
    }

    /**
     * 补交押金的回调
     * */
    private static final class PayDepositHttpRequestListener extends HttpRequestListener {
        /**
         * A static nested class, so it keeps only the contract listener and no reference to the
         * interactor.
         */
        private final PayDepositContract.HttpRequestListener listener;

        PayDepositHttpRequestListener(PayDepositContract.HttpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onPayDepositSuccess(result);
        }

        @Override
        public boolean onFailure(int errorType, String message) {
            // Only the message is forwarded; errorType is not passed on.
            listener.onPayDepositFailure(message);

            return true;
        }
    }
}
