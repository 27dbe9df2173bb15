package com.health.patient.hosintroduction;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface HosIntroductionPresenter {
    /**
     * hospitalGuid picks the hospital whose introduction is loaded.
     */
    void getHosIntroduction(String hospitalGuid);
}
