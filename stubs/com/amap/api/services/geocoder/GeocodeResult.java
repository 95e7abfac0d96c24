/*
 * Stand-in for the AMap search SDK's GeocodeResult. The served search jar calls AMap's online
 * service, which is unreachable here (see DESIGN section 5). The project only does reverse
 * geocoding, so this type appears in the listener's signature but no result is ever built.
 */
package com.amap.api.services.geocoder;

/** The result of a forward (address to point) search, which this stand-in does not offer. */
public class GeocodeResult {
    private GeocodeResult() {
    }
}
