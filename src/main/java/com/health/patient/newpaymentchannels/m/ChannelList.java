/*
 * Serializable wrapper around one list of Channel objects. The list reference is stored and
 * returned as given, and it stays null until it is set.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;
import java.util.List;

/**
 * The pay channels the server offers for an order.
 */
public class ChannelList implements Serializable {
    private static final long serialVersionUID = 1893567595591162270L;
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
