package com.health.patient.hospitalizationdetail;

/**
 * What the presenter drives on the screen: progress, the response and errors.
 */
public interface HospitaliztionBillDetailView {
    void showProgress();

    void hideProgress();

    void updateBillDetailFail(String errorMsg);

    /**
     * Despite its name, BillDetailInfo is a string, not a parsed object.
     */
    void updateBillDetailSuccess(String BillDetailInfo);
}
