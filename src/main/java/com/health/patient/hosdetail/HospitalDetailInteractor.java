/*
 * Backend calls for a hospital's departments and details, each reporting to the given listener.
 */
package com.health.patient.hosdetail;

public interface HospitalDetailInteractor {
    void getHospitalDepartment(String request_org, String hospital_guid, OnHospitalDetailListener listener);

    void getHospital(String hospital_guid, OnHospitalDetailListener listener);
}
