/*
 * Stand-in for the AMap 3D map SDK's MarkerOptions. The map SDK is not served and is a renderer
 * (see DESIGN section 5), so the project carries this plain options holder instead.
 */
package com.amap.api.maps.model;

/** What AMap.addMarker builds a Marker from. The default anchor is the icon's bottom centre. */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Fractions of the icon's width and height that sit on the position. */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /** The stand-in view has no drag gesture, so no marker is ever dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** The stand-in view draws no tilt, so a flat marker looks like any other. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    /** Higher values draw above lower ones. */
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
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
}
