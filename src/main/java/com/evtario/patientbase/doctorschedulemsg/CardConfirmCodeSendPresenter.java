package com.evtario.patientbase.doctorschedulemsg;

/**
 * Starts sending a confirmation code message; the result is delivered to the view.
 */
public interface CardConfirmCodeSendPresenter {
    /**
     * Same arguments as the interactor call, without the listener.
     */
    void registrationCardConfirmCodeSend(String id, String code);
}
