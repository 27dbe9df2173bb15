/*
 * Event with no payload; the constructor flag is only logged, not stored.
 */
package com.evtario.patientbase.event;

import com.seldafen.util.Logger;

/**
 * close
 */

public class CloseActivityEvent {

    public CloseActivityEvent(boolean closed) {
        Logger.v("CloseActivityEvent instance with " + closed);
    }
}
