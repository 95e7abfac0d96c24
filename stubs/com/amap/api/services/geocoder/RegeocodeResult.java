/*
 * Stand-in for the AMap search SDK's RegeocodeResult. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5); the stand-in GeocodeSearch hands this
 * result to its listener.
 */
package com.amap.api.services.geocoder;

/** A reverse-geocoding query together with its address. */
public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
