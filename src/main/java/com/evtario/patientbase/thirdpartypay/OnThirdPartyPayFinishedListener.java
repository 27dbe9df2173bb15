package com.evtario.patientbase.thirdpartypay;

/**
 * Exactly one of these two callbacks runs for each report.
 */
public interface OnThirdPartyPayFinishedListener {
    void onThirdPartyPaySuccess(String result);

    /**
     * Failure here concerns the report to the backend, passed as an error string.
     */
    void onThirdPartyPayFailure(String error);
}
