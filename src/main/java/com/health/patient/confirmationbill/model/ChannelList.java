/*
 * A serializable pay channel entry holding an id, a display name and an icon address as plain
 * strings with getters and setters. It sits in DrugOrderInfo's channel list, and the fixed
 * serialVersionUID keeps serialized copies compatible while the fields stay the same.
 */
package com.health.patient.confirmationbill.model;

import java.io.Serializable;

/**
 * A pay channel offered with a bill or an order.
 */
public class ChannelList implements Serializable {
    private static final long serialVersionUID = 892757116481615243L;
    private String channelId;
    private String name;
    private String iconURL;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
