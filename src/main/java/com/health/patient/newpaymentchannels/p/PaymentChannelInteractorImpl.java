/*
 * Adapts the contract's callback onto the shared HTTP helper. Each getPaymentChannel call sends
 * the deal source, the card id and the current user's token. The caller's listener is wrapped, so
 * a success passes the raw response text through and a failure passes only the message.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelInteractorImpl implements PaymentChannelContract.PaymentChannelInteractor {

    private final EvtarioHttpRequestUtil mRequest;

    public PaymentChannelInteractorImpl(Context context) {
        super();
        mRequest = new EvtarioHttpRequestUtil(context);
    }


    @Override
    public void getPaymentChannel(String deal_src, String card_id, PaymentChannelContract.HttpRequestListener listener) {
        // The token is read at call time, so a user change between calls is picked up without
        // building a new interactor.
        mRequest.getChannelInfoList(deal_src,card_id, AppSharedPreferencesHelper.getCurrentUserToken(), new PaymentChanneltHttpRequestListener( listener));
    }

    private static final class PaymentChanneltHttpRequestListener extends HttpRequestListener {

        private final PaymentChannelContract.HttpRequestListener listener;

        PaymentChanneltHttpRequestListener(
                PaymentChannelContract.HttpRequestListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onRequestPaymentChannelSuccess(result);
        }

        @Override
        public boolean onFailure(int errorNo, String msg) {
            // Only the message is forwarded; errorNo is dropped.
            listener.onRequestPaymentChannelFailure(msg);
            return true;
        }
    }


}
