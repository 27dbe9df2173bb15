package com.evtario.patientbase.thirdpartypay;

/**
 * Starts reporting a third party payment; the result is delivered to the view.
 */
public interface ThirdPartyPayPresenter {
    /**
     * Same arguments as the interactor call, without the listener.
     */
    void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee);
}
