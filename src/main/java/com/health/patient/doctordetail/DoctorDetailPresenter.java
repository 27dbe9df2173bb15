/*
 * Contract for loading one doctor's detail, optionally with progress shown.
 */
package com.health.patient.doctordetail;

public interface DoctorDetailPresenter {
    void getDoctor(String operation, String doctorGuid, boolean showProgress);
}
