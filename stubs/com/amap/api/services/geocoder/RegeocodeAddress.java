/*
 * Stand-in for the AMap search SDK's RegeocodeAddress. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5); the stand-in GeocodeSearch builds
 * this address from the query's point.
 */
package com.amap.api.services.geocoder;

/** The answer to a reverse-geocoding query. Province and city are "" when unknown. */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String formatAddress;

    RegeocodeAddress(String province, String city, String formatAddress) {
        this.province = province;
        this.city = city;
        this.formatAddress = formatAddress;
    }

    public String getProvince() {
        return province;
    }

    /** "" for a municipality or special region, whose name is the province. */
    public String getCity() {
        return city;
    }

    /** Province, city and the point's coordinates in one line. */
    public String getFormatAddress() {
        return formatAddress;
    }
}
