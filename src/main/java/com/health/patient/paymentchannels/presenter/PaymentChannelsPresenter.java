/*
 * Lets the view ask for a payment voucher for a chosen channel.
 */
package com.health.patient.paymentchannels.presenter;

public interface PaymentChannelsPresenter {
    void getPaymentVoucher(String doctor_guid, String description, String telephone, String channelId, String order_id);
}
