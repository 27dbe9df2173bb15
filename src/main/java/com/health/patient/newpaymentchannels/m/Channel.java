/*
 * Serializable holder for one channel as the server describes it, with a getter and setter per
 * field and no logic of its own. Every field, the balance amount included, is kept as a String.
 * Callers therefore compare channelType as text, and any arithmetic on money needs a parse first.
 * A field that is never set stays null.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;

/**
 * A pay channel the server offers for an order; type "0" pays from the balance (money).
 */
public class Channel implements Serializable {
    private static final long serialVersionUID = 6990417978957087785L;
    private String channelId;
    private String channelType;
    private String name;
    private String iconURL;
    private String money;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
