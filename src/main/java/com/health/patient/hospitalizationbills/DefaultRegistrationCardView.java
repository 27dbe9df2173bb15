package com.health.patient.hospitalizationbills;

/**
 * What the presenter drives on the screen: progress and the default card's response or error.
 */
public interface DefaultRegistrationCardView {
    void showProgress();

    void hideProgress();

    /**
     * Success and failure come as separate calls, each with a string.
     */
    void refreshDefaultRegistrationCardSuccess(String data);

    void refreshDefaultRegistrationCardFailure(String error);
}
