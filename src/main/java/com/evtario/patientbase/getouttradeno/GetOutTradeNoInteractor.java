package com.evtario.patientbase.getouttradeno;

/**
 * Asks for the out trade number of an order paid through a channel; the result arrives through the
 * listener.
 */
public interface GetOutTradeNoInteractor {
    /**
     * All four ids are passed as strings; the listener gets one callback per call.
     */
    void getOutTradeNo(String channelId, String orderType, String orderId, String cardId, OnGetOutTradeNoFinishedListener listener);
}
