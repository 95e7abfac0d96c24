/*
 * Stand-in for the AMap 3D map SDK's UiSettings. The map SDK is not served and is a renderer (see
 * DESIGN section 5). The stand-in TextureMapView draws no logo or controls and knows no gestures
 * but a tap, so these switches have nothing to change.
 */
package com.amap.api.maps;

/** The map's control and gesture switches. */
public final class UiSettings {

    UiSettings() {
    }

    public void setLogoPosition(int position) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomInByScreenCenter(boolean byCenter) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
