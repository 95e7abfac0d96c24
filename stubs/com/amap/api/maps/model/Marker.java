/*
 * Stand-in for the AMap 3D map SDK's Marker. The map SDK is not served and is a renderer (see
 * DESIGN section 5); this marker keeps its state in memory on the AMap that made it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

/** A marker on an AMap. Only AMap makes them (addMarker / addMarkers). */
public final class Marker {
    private final String id;
    private final Runnable onRemove;
    private final Runnable onChange;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private final boolean draggable;
    private final boolean flat;
    private boolean visible;
    private float zIndex;
    private Object object;
    private boolean removed;

    /**
     * Called by AMap: onRemove takes the marker off the map, onChange asks the map to redraw.
     */
    public Marker(String id, MarkerOptions options, Runnable onRemove, Runnable onChange) {
        this.id = id;
        this.onRemove = onRemove;
        this.onChange = onChange;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.flat = options.isFlat();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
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

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        onChange.run();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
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

    public boolean isRemoved() {
        return removed;
    }
}
