/*
 * Immutable wrapper around one untyped Object; receivers cast it to whatever model type they
 * expect.
 */
package com.seldafen.event;

public class RefreshInfoEvent {

    private final Object mMoInfoModel;

    public RefreshInfoEvent(Object moInfoModel) {
        mMoInfoModel = moInfoModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
