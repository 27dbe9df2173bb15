/*
 * Plain stand-in for AMap's search SDK (it needs its maker's servers): a latitude/longitude pair.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
