/*
 * Declares the contract between a payment-channel screen, its presenter and its interactor. The
 * presenter asks the interactor for channels by deal source and card id. The reply comes back
 * through HttpRequestListener, and the presenter then updates the view.
 */
package com.health.patient.newpaymentchannels;

import com.health.patient.newpaymentchannels.m.ChannelList;

public class PaymentChannelContract {

    public static interface HttpRequestListener {
        void onRequestPaymentChannelSuccess(String result);

        void onRequestPaymentChannelFailure(String error);
    }

    public interface PaymentChannelView {
        void showProgress();

        void hideProgress();

        void getPaymentChannelSuccess(ChannelList channelList);

        void getPaymentChannelFailure(String error);
    }

    public static interface PaymentChannelPresenter {

        void getPaymentChannel(String deal_src,String card_id);
    }

    public static interface PaymentChannelInteractor {
        void getPaymentChannel(String deal_src,String card_id,HttpRequestListener listener);

    }
}
