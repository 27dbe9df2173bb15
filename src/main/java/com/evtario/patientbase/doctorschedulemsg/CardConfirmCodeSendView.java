package com.evtario.patientbase.doctorschedulemsg;

/**
 * Callbacks the confirmation code presenter drives; it shows no progress of its own.
 */
public interface CardConfirmCodeSendView {
    /**
     * Receives the send result as raw response text for the view.
     */
    void confirmCodeSendFinish(String result);

    void setHttpException(String error);
}
