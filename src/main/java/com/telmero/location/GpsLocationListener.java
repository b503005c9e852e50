/*
 * Receives location updates from Android's location service; each fix is converted to a GeoPoint
 * in microdegrees, and the three provider callbacks do nothing.
 */
package com.telmero.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;

public final class GpsLocationListener implements LocationListener {

    @Override
    public final void onLocationChanged(final Location location) {
        // Multiplying by 1E6 and casting truncates toward zero: 12.3456789 becomes 12345678, and
        // -0.0000015 becomes -1.
        GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
    }

    @Override
    public final void onProviderDisabled(final String provider) {
    }

    @Override
    public final void onProviderEnabled(final String provider) {
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }
}
