/*
 * Stand-in for the AMap 3D map SDK's CameraUpdateFactory. The map SDK is not served and is a
 * renderer (see DESIGN section 5); the updates here are computed for real by the stand-in AMap.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Keeps the target, tilt and bearing; sets the zoom. */
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    /** Keeps zoom, tilt and bearing; moves the target. */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    /** Keeps tilt and bearing; sets target and zoom. */
    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, c) -> position);
    }

    /**
     * Centres the bounds and picks the largest zoom that fits them in the map view, less padding
     * pixels on each side. Bearing and tilt go to 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((map, c) -> {
            int[] size = map.viewSize();
            return map.fitBounds(bounds, size[0], size[1], padding);
        });
    }

    /** As above, but fits the bounds in a width x height pixel box instead of the map view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
                                               final int height, final int padding) {
        return new CameraUpdate((map, c) -> map.fitBounds(bounds, width, height, padding));
    }
}
