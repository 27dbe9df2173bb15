/*
 * Contract for starting a medal-status request for a doctor identifier and reporting the outcome
 * to a listener.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusInteractor {
    void patientMedalStatus(String xbkpDoctorGuid , OnPatientMedalStatusListener listener);
}
