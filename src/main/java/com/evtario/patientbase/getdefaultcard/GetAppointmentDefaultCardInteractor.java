/*
 * Contract for two default-card lookups, a regular one and a special one, both reporting through
 * the same listener type.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardInteractor {
    void registerAppointmentDefaultCardGet(String doctorguid, OnGetAppointmentDefaultCardEndListener listener);

    void registerSpecialAppointmentDefaultCardGet(String doctorguid, OnGetAppointmentDefaultCardEndListener listener);
}
