/*
 * Serializable wrapper whose single field, receiverInfo, holds a list of DeliveryInfo; the setter
 * and getter pass the same list object through unchanged.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryInfoList implements Serializable {
    private static final long serialVersionUID = -5101093681985375541L;
    private List<DeliveryInfo> receiverInfo;

    public List<DeliveryInfo> getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(List<DeliveryInfo> receiverInfo) {
        this.receiverInfo = receiverInfo;
    }
}
