package com.seldafen.event;

/**
 * Marker event with no payload; asks the followed-doctor list to reload.
 */
public class RefreshMyDoctorEvent {
}
