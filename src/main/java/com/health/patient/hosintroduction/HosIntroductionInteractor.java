package com.health.patient.hosintroduction;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface HosIntroductionInteractor {
    /**
     * The outcome goes to the listener passed with this call.
     */
    void getHosIntroduction(String hospitalGuid, OnGetHosIntroductionFinishedListener listener);
}
