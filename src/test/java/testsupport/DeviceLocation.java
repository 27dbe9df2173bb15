package testsupport;

import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The device's location, as a phone that has been located has: its GPS and network providers
 * know a last fix (in the city of the stand-in's hospital) until a newer one comes in, which
 * Robolectric's location manager has not. robolectric.properties names it.
 */
@Implements(LocationManager.class)
public class DeviceLocation extends ShadowLocationManager {
    @Implementation
    @Override
    protected Location getLastKnownLocation(String provider) {
        // A fix Robolectric already holds, such as one a test set, wins. Providers other than GPS
        // and network keep Robolectric's answer, which may be null.
        Location last = super.getLastKnownLocation(provider);
        if (last != null || !(LocationManager.GPS_PROVIDER.equals(provider)
                || LocationManager.NETWORK_PROVIDER.equals(provider))) {
            return last;
        }
        Location fix = new Location(provider);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(30);
        // Timed one minute (60000 ms) before now, and made anew on each call.
        fix.setTime(System.currentTimeMillis() - 60000);
        return fix;
    }
}
