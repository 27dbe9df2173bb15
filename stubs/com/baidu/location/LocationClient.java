/*
 * Plain stand-in for Baidu's location SDK's client (it needs the device and its maker's
 * servers): once started, each fix of Android's LocationManager (GPS and network providers; under
 * Robolectric ShadowLocationManager feeds them) goes to the registered listeners on the main
 * thread. requestLocation asks for a fix now: the newest last known one, when there is one, is
 * handed out at once (on start as well); otherwise the next fix answers. Stop ends the updates.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private boolean mStarted;
    private final LocationListener mForward = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    /**
     * The option is ignored: updates always come every second from both providers, whatever scan
     * span or coordinate type it sets.
     */
    public LocationClient(Context context, LocationClientOption option) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        for (String provider : PROVIDERS) {
            mLocationManager.requestLocationUpdates(provider, 1000, 0, mForward, Looper.getMainLooper());
        }
        requestLocation();
    }

    /** 0 when a fix is asked for; 1 when the client is not started. */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            final Location last = newest;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(last);
                }
            });
        }
        return 0;
    }

    public void stop() {
        mStarted = false;
        mLocationManager.removeUpdates(mForward);
    }

    private void deliver(Location location) {
        if (!mStarted) {
            return;
        }
        BDLocation bdLocation = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
