/*
 * Presenter entry points for the regular and special default-card lookups.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardPresenter {
    void registerAppointmentDefaultCardGet(String doctorguid);

    void registerSpecialAppointmentDefaultCardGet(String specialTimeToken);
}
