/*
 * Plain stand-in for the old AMap location SDK's LocationManagerProxy (the SDK needs the device
 * and its maker's servers): its "lbs" fixes come from Android's LocationManager, the network
 * provider and, while GPS is enabled, the GPS provider (under Robolectric ShadowLocationManager
 * feeds them), delivered on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private static LocationManagerProxy sInstance;

    private final LocationManager mLocationManager;
    private final Map<AMapLocationListener, LocationListener> mListeners =
            new HashMap<AMapLocationListener, LocationListener>();
    private boolean mGpsEnable;

    private LocationManagerProxy(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationManagerProxy(context);
        }
        return sInstance;
    }

    public void setGpsEnable(boolean enable) {
        mGpsEnable = enable;
    }

    /**
     * The provider argument is ignored here, unlike AMap, which takes fixes only from the named
     * one; here they always come from providers().
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        };
        mListeners.put(listener, forward);
        for (String androidProvider : providers()) {
            mLocationManager.requestLocationUpdates(androidProvider, minTime, minDistance,
                    forward, Looper.getMainLooper());
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = mListeners.remove(listener);
        if (forward != null) {
            mLocationManager.removeUpdates(forward);
        }
    }

    /** The newest last known fix of the providers, or null when none has one. */
    public AMapLocation getLastKnownLocation(String provider) {
        Location newest = null;
        for (String androidProvider : providers()) {
            Location location = mLocationManager.getLastKnownLocation(androidProvider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest == null ? null : new AMapLocation(newest);
    }

    private String[] providers() {
        return mGpsEnable
                ? new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
    }
}
