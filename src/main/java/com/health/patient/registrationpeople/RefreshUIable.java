/*
 * Lets the current fragment reload its own data when the activity receives a page reload event.
 */
package com.health.patient.registrationpeople;

public interface RefreshUIable {
    void syncData();
}
