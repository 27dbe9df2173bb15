package com.health.patient.hospitals;

/**
 * Backend calls; each reports its outcome to the listener it is handed.
 */
public interface HospitalListInteractor {
    /**
     * pageNo and pageSize page the list; the listener passed in gets the outcome.
     */
    void getHosArray(int pageNo, int pageSize, String operation, String userGuid, String provinceId, OnGetHospitalListListener getHospitalListListener);
}
