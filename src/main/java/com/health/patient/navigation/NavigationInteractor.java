/*
 * Two requests, each returning nothing and reporting its outcome through the listener passed in.
 */
package com.health.patient.navigation;

public interface NavigationInteractor {
    void getHospitalPosition(String address, OnGetHospitalPositionFinishedListener listener);

    void checkRegistrable(OnCheckRegistrableListener listener);
}
