/*
 * Stand-in for the AMap 3D map SDK's Polyline. The map SDK is not served and is a renderer (see
 * DESIGN section 5); this line keeps its state in memory on the AMap that made it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line through points on an AMap. Only AMap makes them (addPolyline). */
public final class Polyline {
    private final String id;
    private final Runnable onRemove;
    private final Runnable onChange;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean removed;

    /**
     * Called by AMap: onRemove takes the line off the map, onChange asks the map to redraw. The
     * points are copied.
     */
    public Polyline(String id, PolylineOptions options, Runnable onRemove, Runnable onChange) {
        this.id = id;
        this.onRemove = onRemove;
        this.onChange = onChange;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        onChange.run();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        onChange.run();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        onChange.run();
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    /** Takes the line off its map. Calling it again does nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
