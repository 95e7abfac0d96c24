/*
 * Stand-in for the AMap 3D map SDK's Polyline. The map SDK is not served and is a renderer (see
 * DESIGN section 5); this line keeps its state in memory on the AMap that made it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line through points on an AMap. Only AMap makes them (addPolyline). */
public final class Polyline {
    private final Runnable onRemove;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private boolean removed;

    /** Called by AMap: onRemove takes the line off the map. The points are copied. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    /** Takes the line off its map. Calling it again does nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }
}
