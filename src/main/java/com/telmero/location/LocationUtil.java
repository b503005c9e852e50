package com.telmero.location;

import android.content.Context;
import android.location.LocationManager;

public final class LocationUtil {

    // Prefers GPS when it already has a fix, otherwise falls back to the network provider
    public static String getProviderName(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the cached last GPS fix is checked and no new request is made, so an old GPS fix
        // still selects GPS.
        return (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
    }
}
