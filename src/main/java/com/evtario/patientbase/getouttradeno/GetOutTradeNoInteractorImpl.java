/*
 * Requests a trade number for an order by sending the channel, order type, order id and card id
 * with the current user token, then relays the outcome to the caller's listener. The request
 * helper is created once per instance from the context.
 */
package com.evtario.patientbase.getouttradeno;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetOutTradeNoInteractorImpl implements GetOutTradeNoInteractor {
    private final EvtarioHttpRequestUtil mRequest;

    public GetOutTradeNoInteractorImpl(Context context) {
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getOutTradeNo(String channelId, String orderType, String orderId, String cardId, OnGetOutTradeNoFinishedListener listener) {
        // The arguments are passed through in the same order and none of them is checked here.
        mRequest.getOutTradeNo(channelId, orderType, orderId, cardId, AppSharedPreferencesHelper.getCurrentUserToken(), new OutTradeNoHttpRequestListener(listener));
    }

    private static class OutTradeNoHttpRequestListener extends HttpRequestListener {
        private final OnGetOutTradeNoFinishedListener listener;

        OutTradeNoHttpRequestListener(OnGetOutTradeNoFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String response) {
            listener.onGetOutTradeNoSuccess(response);
        }

        /**
         * Only the message is forwarded; the numeric code is dropped.
         */
        @Override
        public boolean onFailure(int code, String message) {
            listener.onGetOutTradeNoFailure(message);
            return true;
        }
    }
}
