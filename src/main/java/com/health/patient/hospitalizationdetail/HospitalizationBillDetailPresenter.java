package com.health.patient.hospitalizationdetail;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface HospitalizationBillDetailPresenter {
    /**
     * billId picks the bill whose detail is loaded.
     */
    void getBillDetail(String billId);
}
