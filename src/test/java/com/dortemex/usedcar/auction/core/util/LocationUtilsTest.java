/*
 * Checks which coordinates the location singleton holds after init. With the GPS and network
 * providers both enabled and both holding cached fixes, init must report the network fix. With the
 * network provider off and no cached GPS fix, it must take the first GPS update delivered on the
 * main looper. The shadow location manager supplies the cached fixes, the provider states and the
 * simulated update.
 */
package com.dortemex.usedcar.auction.core.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    /**
     * Stamps the fix with the current wall-clock time rather than leaving Location's default time
     * of zero.
     */
    private static Location fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void prefersTheNetworkFixAndOtherwiseWaitsForAnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions before init queries the location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 2));
        // The GPS fix (1, 2) and the network fix (31.2, 121.5) differ, so the asserts below show
        // which provider was chosen.
        shadow.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.5));

        LocationUtils.getInstance().init(app);
        assertEquals(31.2, LocationUtils.getInstance().getLat(), 1e-9);
        assertEquals(121.5, LocationUtils.getInstance().getLon(), 1e-9);

        // without a cached fix, the first update counts
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With the network provider disabled and the GPS cache cleared, no last-known fix is left,
        // so only the simulated update can set the coordinates.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        LocationUtils.getInstance().init(app);
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        // Runs queued main-looper work, which delivers the simulated update, before the
        // coordinates are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.9, LocationUtils.getInstance().getLat(), 1e-9);
        assertEquals(116.4, LocationUtils.getInstance().getLon(), 1e-9);
    }
}
