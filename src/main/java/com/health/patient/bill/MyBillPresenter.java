package com.health.patient.bill;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface MyBillPresenter {
    /**
     * Returns a page of a card's bills of one type, with paging values passed as strings.
     */
    void getMyBill(String cardId, String billType, String pageIndex, String pageSize, boolean isShowProgress);
}
