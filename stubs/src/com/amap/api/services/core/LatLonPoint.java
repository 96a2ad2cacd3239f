/* Stand-in for the Amap search SDK (com.amap.api.services.core.LatLonPoint): only the members this app calls. */
package com.amap.api.services.core;

/** A point in degrees. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance in metres. */
    public static int distance(LatLonPoint a, LatLonPoint b) {
        // Extra to the Amap class: a haversine distance on a 6371 km sphere, rounded to whole
        // metres.
        double r = 6371000.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * r * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
