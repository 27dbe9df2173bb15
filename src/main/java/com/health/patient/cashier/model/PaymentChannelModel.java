/*
 * Serializable holder for a list of ChannelList entries, read and replaced whole through a plain
 * getter and setter.
 */
package com.health.patient.cashier.model;

import com.health.patient.confirmationbill.model.ChannelList;

import java.io.Serializable;
import java.util.List;

public class PaymentChannelModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 3421771578894602989L;

    private List<ChannelList> channel_list;

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }
}
