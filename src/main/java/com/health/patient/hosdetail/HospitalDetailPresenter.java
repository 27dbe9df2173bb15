/*
 * Screen requests for a hospital's departments and its details.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailPresenter {
    void getHospitalDepartment(String request_org, String hospital_guid, boolean showProgress);

    void getHospital(String hospital_guid);
}
