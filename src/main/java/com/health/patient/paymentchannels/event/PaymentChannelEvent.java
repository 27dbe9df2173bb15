/*
 * Wraps the tapped ChannelList in one object that is posted when a channel row is clicked.
 */
package com.health.patient.paymentchannels.event;

import com.health.patient.confirmationbill.model.ChannelList;

public class PaymentChannelEvent {
    public ChannelList mChannel;

    public PaymentChannelEvent(ChannelList channel) {
        mChannel = channel;
    }
}
