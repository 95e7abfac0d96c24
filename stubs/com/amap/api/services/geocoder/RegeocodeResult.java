/*
 * Stand-in for the AMap search SDK's RegeocodeResult. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5); the stand-in GeocodeSearch hands this
 * result to its listener.
 */
package com.amap.api.services.geocoder;

/** The address a reverse-geocoding query found. */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
