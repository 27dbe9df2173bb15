/*
 * Serializable holder for a list of OrderInfo; the getter hands back the stored list itself, which
 * stays null until set.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoList implements Serializable {
    private static final long serialVersionUID = 1555373887760164390L;
    private List<OrderInfo> infoList;

    public List<OrderInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<OrderInfo> infoList) {
        this.infoList = infoList;
    }
}
