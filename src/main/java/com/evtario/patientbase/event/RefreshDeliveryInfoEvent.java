/*
 * Refresh event that may carry a DeliveryInfo; built with the no-argument constructor,
 * getEventData returns null.
 */
package com.evtario.patientbase.event;

import com.evtario.appbase.bean.DeliveryInfo;

/**
 * 刷新配送地址
 */

public class RefreshDeliveryInfoEvent {

    private DeliveryInfo mDeliveryInfo;

    public DeliveryInfo getEventData() {
        return mDeliveryInfo;
    }

    public RefreshDeliveryInfoEvent() {
    }

    public RefreshDeliveryInfoEvent(DeliveryInfo deliveryInfo) {
        mDeliveryInfo = deliveryInfo;
    }
}
