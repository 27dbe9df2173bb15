package com.evtario.patientbase.getouttradeno;

/**
 * Starts the out trade number request; the result is delivered to the view.
 */
public interface GetOutTradeNoPresenter {
    /**
     * Same arguments as the interactor call, without the listener.
     */
    void getOutTradeNo(String channelId, String orderType, String orderId, String cardId);
}
