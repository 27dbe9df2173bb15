/*
 * Immutable holder of one int error value, set once in the constructor.
 */
package com.seldafen.event;

public class ImDisconnectedEvent {

    private final int error;

    public ImDisconnectedEvent(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
