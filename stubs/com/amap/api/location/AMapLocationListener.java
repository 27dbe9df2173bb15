/*
 * Plain stand-in for the old AMap location SDK's listener (the SDK needs the device and its
 * maker's servers): LocationManagerProxy hands it each fix of Android's LocationManager.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
