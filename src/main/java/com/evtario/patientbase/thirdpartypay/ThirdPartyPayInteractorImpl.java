/*
 * Reports a third-party payment result to the server: the trade number, result status and total
 * fee are sent with the current user token, and the reply is relayed to a listener. The nested
 * adapter maps HTTP success and failure onto that listener, forwarding the result string or the
 * error message unchanged.
 */
package com.evtario.patientbase.thirdpartypay;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ThirdPartyPayInteractorImpl implements ThirdPartyPayInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public ThirdPartyPayInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee, OnThirdPartyPayFinishedListener listener) {
        mRequest.thirdPartyPay(outTradeNo, resultStatus, totalFee, AppSharedPreferencesHelper.getCurrentUserToken(),
                new PayHttpRequestListener(listener));
    }

    /**
     * This adapter is private to this class and targets the third-party listener type, so it does
     * not clash with the payment package's adapter of the same name.
     */
    private static class PayHttpRequestListener extends HttpRequestListener {
        private final OnThirdPartyPayFinishedListener listener;

        PayHttpRequestListener(OnThirdPartyPayFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onThirdPartyPaySuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The failure type code is discarded; the listener only sees the message.
            listener.onThirdPartyPayFailure(msg);
            return true;
        }
    }
}
