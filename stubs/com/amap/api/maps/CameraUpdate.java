/*
 * Stand-in for the AMap 3D map SDK's CameraUpdate. The map SDK is not served and is a renderer
 * (see DESIGN section 5); an update here is a step that the stand-in AMap applies to its camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change, made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    /** Computes the new camera from the map and its current camera. */
    interface Step {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
