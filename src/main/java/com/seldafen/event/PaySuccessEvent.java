/*
 * Payload-free marker type; only its class carries meaning.
 */
package com.seldafen.event;

public class PaySuccessEvent {
}
