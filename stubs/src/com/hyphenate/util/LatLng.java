/* Stand-in for the Hyphenate IM SDK (com.hyphenate.util): only the members this app calls. */
package com.hyphenate.util;

/** A latitude/longitude pair. */
public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
