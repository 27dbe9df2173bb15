package com.health.patient.bill;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface BillStatusPresenter {
    /**
     * Status is looked up by card id, not by a bill id.
     */
    void getBillStatus(String cardId);
}
