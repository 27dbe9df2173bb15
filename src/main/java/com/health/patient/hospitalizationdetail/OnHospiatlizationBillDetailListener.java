package com.health.patient.hospitalizationdetail;

/**
 * Callbacks the interactor reports each request's outcome through.
 */
public interface OnHospiatlizationBillDetailListener {
    /**
     * errorMsg comes on failure; billDetailInfo comes as a string on success.
     */
    void onBillDetailFailure(String errorMsg);

    void onBillDetailSuccess(String billDetailInfo);
}
