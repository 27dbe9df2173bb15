/*
 * Holds one address string, fixed at construction and not null-checked.
 */
package com.evtario.appbase.event;

public class UpdateAddressEvent {

    private final String address;

    public UpdateAddressEvent(String addr) {
        this.address=addr;
    }

    public String getAddress() {
        return address;
    }
}
