/*
 * Contract for asking the presenter to report a medal click for a doctor.
 */
package com.health.im.conversation.patientmedalclick;

public interface PatientMedalClickPresenter {
    void patientMedalClick(String xbkpDoctorGuid);
}
