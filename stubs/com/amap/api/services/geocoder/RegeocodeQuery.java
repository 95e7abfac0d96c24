/*
 * Stand-in for the AMap search SDK's RegeocodeQuery. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5); the stand-in GeocodeSearch answers
 * this query itself.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse-geocoding request for a point. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * The offline geocoder answers from the point alone: it has no places to search within the
     * radius (metres), and names the point as given whatever its type (GeocodeSearch.AMAP).
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
