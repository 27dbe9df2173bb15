package com.evtario.patientbase.getouttradeno;

/**
 * Exactly one of these two callbacks runs for each out trade number request.
 */
public interface OnGetOutTradeNoFinishedListener {
    /**
     * Gets the response text of the out trade number request, still unparsed.
     */
    void onGetOutTradeNoSuccess(String response);

    void onGetOutTradeNoFailure(String message);
}
