package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * One bill of a month: its id, the item, its time and the amount as the server formats them.
 */
public class Bill implements Serializable {
    /**
     * Fixed so that serialized bills stay readable after a rebuild. Changing it makes older
     * serialized copies fail to load.
     */
    private static final long serialVersionUID = -4253053908042239293L;
    private String billId;
    private String itemName;
    private String time;
    /**
     * Kept as text, exactly as sent. Nothing here parses or rounds the amount.
     */
    private String itemValue;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
