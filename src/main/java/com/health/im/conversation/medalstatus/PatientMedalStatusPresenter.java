/*
 * Contract for asking the presenter to fetch a doctor's medal status.
 */
package com.health.im.conversation.medalstatus;

public interface PatientMedalStatusPresenter {
    void patientMedalStatus(String xbkpDoctorGuid);
}
