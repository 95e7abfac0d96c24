/*
 * Stand-in for the AMap 3D map SDK's MyLocationStyle. The map SDK is not served and is a renderer
 * (see DESIGN section 5); the stand-in AMap reads the type to decide how fixes move the camera.
 */
package com.amap.api.maps.model;

/** How the my-location layer looks and whether its fixes move the camera. */
public final class MyLocationStyle {
    /** Centres the camera on the first fix only. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Centres the camera on every fix. */
    public static final int LOCATION_TYPE_FOLLOW = 2;
    /** Centres on every fix; the map turns with the device. */
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Centres on every fix; the icon turns with the device. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private boolean showMyLocation = true;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private int strokeColor = 0xFF3A8CFF;
    private int radiusFillColor = 0x403A8CFF;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    /**
     * One of the LOCATION_TYPE_ values above, or any other type of the SDK (0 shows the fix only;
     * 5 to 7 turn the icon or the map without centring): those leave the camera where it is.
     */
    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** Colour of the accuracy circle's edge. */
    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /** Colour inside the accuracy circle. */
    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
