/*
 * Starts a payment voucher request for the given doctor, description, phone, channel and order,
 * and reports back through the listener.
 */
package com.health.patient.paymentchannels.presenter;

public interface PaymentChannelsInteractor {
    void getPaymentVoucher(String doctor_guid, String description, String telephone, String channelId, String order_id, OnGetPaymentChannelsListener listener);

}
