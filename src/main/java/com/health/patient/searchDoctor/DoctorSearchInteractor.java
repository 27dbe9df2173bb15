/*
 * One paged doctor search by keyword; the outcome goes to the listener passed in.
 */
package com.health.patient.searchDoctor;

public interface DoctorSearchInteractor {
    void searchDoctorArray(int pageNo, int pageSize, String keyword, OnGetDoctorListListener listener);
}
