/*
 * Stand-in for the AMap 3D map SDK's Marker. The map SDK is not served and is a renderer (see
 * DESIGN section 5); this marker keeps its state in memory on the AMap that made it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

/** A marker on an AMap. Only AMap makes them (addMarker / addMarkers). */
public final class Marker {
    private final Runnable onRemove;
    private final Runnable onChange;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final float zIndex;
    private Object object;
    private boolean removed;

    /**
     * Called by AMap: onRemove takes the marker off the map, onChange asks the map to redraw.
     */
    public Marker(MarkerOptions options, Runnable onRemove, Runnable onChange) {
        this.onRemove = onRemove;
        this.onChange = onChange;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    /** The icon as a one-item list (empty when the marker has no icon). */
    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Any object the caller attaches to this marker. */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Takes the marker off its map. Calling it again does nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }
}
