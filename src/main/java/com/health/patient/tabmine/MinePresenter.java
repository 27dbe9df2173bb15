package com.health.patient.tabmine;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface MinePresenter {
    /**
     * Returns nothing; the result reaches the screen through its view.
     */
    void getPatient(String operation);
}
