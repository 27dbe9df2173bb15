/*
 * Immutable wrapper around one untyped Object, stored by the constructor and returned unchanged by
 * the getter.
 */
package com.seldafen.event;

public class RefreshReferralEvent {
    private final Object mMoInfoModel;

    public RefreshReferralEvent(Object moReferralModel) {
        mMoInfoModel = moReferralModel;
    }

    public Object getmMoInfoModel() {
        return mMoInfoModel;
    }
}
