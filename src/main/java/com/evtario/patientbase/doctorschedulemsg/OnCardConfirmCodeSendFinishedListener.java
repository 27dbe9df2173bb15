package com.evtario.patientbase.doctorschedulemsg;

/**
 * Exactly one of these two callbacks runs for each code message sent.
 */
public interface OnCardConfirmCodeSendFinishedListener {
    void onSendConfirmMsgSuccess(String jsonString);

    /**
     * Gets a failure message string instead of the response text.
     */
    void onSendConfirmMsgFailure(String message);
}
