/*
 * Plain stand-in for Baidu's location SDK (it needs the device and its maker's servers): a fix
 * taken from Android's LocationManager, its coordinates as the device gives them.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
