/*
 * Contract for sending a medal-click request for a doctor identifier and reporting the outcome to
 * a listener.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickInteractor {
    void patientMedalClick(String xbkpDoctorGuid , OnPatientMedalClickListener listener);
}
