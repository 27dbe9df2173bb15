/*
 * Plain stand-in for the old AMap location SDK's fix (the SDK needs the device and its maker's
 * servers): an Android Location taken from Android's LocationManager, with no error.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private final AMapLocException mException = new AMapLocException(0);

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocException getAMapException() {
        return mException;
    }
}
