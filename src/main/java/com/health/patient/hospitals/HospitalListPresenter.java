package com.health.patient.hospitals;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface HospitalListPresenter {
    /**
     * These are the same paging and filter arguments as the interactor's getHosArray.
     */
    void getHosArray(int pageNo, int pageSize, String operation, String userGuid, String provinceId);
}
