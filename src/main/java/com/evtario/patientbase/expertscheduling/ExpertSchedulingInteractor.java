/*
 * Contract for fetching a department's expert week schedule, reporting results through a listener.
 */
package com.evtario.patientbase.expertscheduling;

public interface ExpertSchedulingInteractor {
    void getExpertScheduling(String departid, OnGetExpertSchedulingFinishedListener listener);
}
