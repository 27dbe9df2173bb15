/*
 * Event object whose only state is one packet id string, set once at construction.
 */
package com.garbenor.event;

public class MessageReceiptReceiveEvent {
    public String messagePacketId;//回执包id

    public MessageReceiptReceiveEvent(String messagePacketId) {
        this.messagePacketId = messagePacketId;
    }
}
