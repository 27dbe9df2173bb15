/*
 * Immutable holder of one client id string, fixed at construction and returned unchanged.
 */
package com.seldafen.event;

public class ReceivePushClientIdEvent {
    private final String clientId;

    public ReceivePushClientIdEvent(String clientId){
        this.clientId = clientId;
    }

    public String getClientId(){
        return clientId;
    }
}
