package com.seldafen.event;

/**
 * Posted after a login or registration succeeds. The model is the raw login result text; receivers
 * cast it to String.
 */
public class OnLoginEvent {

    /**
     * Typed Object, so a receiver's cast to String throws for any other payload.
     */
    public Object mMoInfoModel;

    public OnLoginEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }
}
