package com.health.patient.confirmationbill.model;

import java.io.Serializable;
import java.util.List;

/**
 * The drug order the server creates for payment: its id and the pay channels it may be paid by.
 */
public class DrugOrderInfo implements Serializable {

    /**
     * The version id is fixed. ChannelList must stay Serializable for the order to serialize with
     * its channel list.
     */
    private static final long serialVersionUID = -3302931826409526657L;

    private String orderId;
    private List<ChannelList> channelList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ChannelList> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelList> channelList) {
        this.channelList = channelList;
    }
}
