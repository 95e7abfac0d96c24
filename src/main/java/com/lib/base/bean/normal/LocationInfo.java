package com.lib.base.bean.normal;

import lombok.Data;

/**
 * The device's last location fix, stored as JSON by AppPreferences. 0 for latitude or longitude
 * means no fix (see DistanceHelper).
 */
@Data
public class LocationInfo {

    private double latitude;
    private double longitude;
    /**
     * Degrees clockwise from north, as the fix reports it.
     */
    private float bearing;
    /**
     * Metres per second.
     */
    private float speed;
    /**
     * City of the fix; null until a fix with an address has been stored (MapController moves the
     * camera to the stored fix only then).
     */
    private String city;
}
