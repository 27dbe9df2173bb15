/*
 * Immutable holder of one int shield status; the shield request path passes its flag as a String
 * instead.
 */
package com.health.im.event;

public class UpdateSingleChatShieldStatusEvent {

    private final int mShieldStatus;

    public int getShieldStatus() {
        return mShieldStatus;
    }

    public UpdateSingleChatShieldStatusEvent(int shieldStatus) {
        mShieldStatus = shieldStatus;
    }
}
