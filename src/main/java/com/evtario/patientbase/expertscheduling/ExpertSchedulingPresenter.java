package com.evtario.patientbase.expertscheduling;

/**
 * Starts the expert week schedule request for a department; the result is delivered to the view.
 */
public interface ExpertSchedulingPresenter {
    /**
     * Takes no progress flag; whether progress shows is left to the presenter.
     */
    void getExperScheduling(String departid);
}
