/*
 * Paged doctor search, called with a page number, a page size and a keyword.
 */
package com.health.patient.searchDoctor;

public interface DoctorSearchPresenter {
    void searchDoctorArray(int pageNo, int pageSize, String keyword);
}
