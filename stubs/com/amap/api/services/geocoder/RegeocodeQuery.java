/*
 * Stand-in for the AMap search SDK's RegeocodeQuery. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5); the stand-in GeocodeSearch answers
 * this query itself.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse-geocoding request: the point, a search radius in metres, and its coordinate type. */
public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius;
    private String latLonType;

    /** latLonType is GeocodeSearch.AMAP or GeocodeSearch.GPS. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getLatLonType() {
        return latLonType;
    }

    public void setLatLonType(String latLonType) {
        this.latLonType = latLonType;
    }
}
