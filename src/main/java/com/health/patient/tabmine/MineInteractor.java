package com.health.patient.tabmine;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface MineInteractor {
    /**
     * The outcome goes to this listener rather than a return value.
     */
    void getPatient(String operation, OnGetMyInfoFinishedListener listener);
}
