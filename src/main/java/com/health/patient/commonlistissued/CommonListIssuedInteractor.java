/*
 * Fetch operations for the list of one hospital, each reporting through an
 * OnCommonListIssuedListener; the last one also takes a path, page number and page size.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedInteractor {

    void getCommonListIssuedV3(String hospitalGuid, OnCommonListIssuedListener listener);

    void getCommonListIssuedV4(String hospitalGuid, OnCommonListIssuedListener listener);

    void getCommonListIssued(String hospitalGuid, String idPath, int page, int pageNum, OnCommonListIssuedListener listener);
}
