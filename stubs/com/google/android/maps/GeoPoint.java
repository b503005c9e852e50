package com.google.android.maps;

/**
 * Stand-in for GeoPoint of the Google Maps v1 add-on (maps.jar, a device shared library that no
 * registry serves): a point in integer microdegrees. Only the constructor the app calls.
 */
public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
