/*
 * Entry point the view calls to request basic patient info.
 */
package com.health.patient.hospitalizationbills;

public interface PatientBascInfoPresenter {

    void getPatientBascInfo(String personId, String regId, String queryType, String telephone, String idCardno, String serviceType);
}
