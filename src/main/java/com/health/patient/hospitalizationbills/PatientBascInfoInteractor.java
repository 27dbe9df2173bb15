/*
 * Contract for fetching basic patient info, reporting the outcome to the given listener.
 */
package com.health.patient.hospitalizationbills;

/**
 * 患者基本信息接口
 */
public interface PatientBascInfoInteractor {

    void getPatientBascInfo(String personId, String regId, String queryType, String telephone, String idCardno, String serviceType, OnPatientBascInfoListener listener);
}
