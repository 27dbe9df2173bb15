/*
 * Holds no fields, so the event type alone carries its meaning.
 */
package com.evtario.appbase.event;

public class DoctorDetailMedalClickEvent {
    public DoctorDetailMedalClickEvent() {
    }
}
