/*
 * Stand-in for the AMap search SDK's LatLonPoint. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5), so it stays off the class path and
 * this plain value class stands in for its point type.
 */
package com.amap.api.services.core;

/** A point in degrees, as the search classes take it. */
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

}
