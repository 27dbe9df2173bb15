/*
 * Empty event class whose type alone carries the signal.
 */
package com.seldafen.messagecenter.event;

public class RefreshRedPointEvent {
}
