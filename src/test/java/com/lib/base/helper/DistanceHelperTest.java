/*
 * Exercises DistanceHelper's distance maths and formatting. The distance getters measure from the
 * location last saved with AppPreferences, which storeLocation writes. They give an empty string
 * or zero when either end has a zero coordinate.
 */
package com.lib.base.helper;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.DPoint;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistanceHelperTest {


    private static void storeLocation(double latitude, double longitude) {
        LocationInfo location = new LocationInfo();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        AppPreferences.saveLocationInfo(location);
    }

    @Test
    public void oneDegreeOfLatitudeIsAbout111Km() {
        double metres = DistanceHelper.calculateLineDistance(new DPoint(39.9, 116.4), new DPoint(40.9, 116.4));

        // One degree of latitude is pi/180 of the earth's radius. With a radius near 6371 km that
        // is about 111195 m, checked here to within a metre.
        assertEquals(111195, metres, 1);
    }

    @Test
    public void distanceFromStoredLocationInKmOrMetres() {
        storeLocation(39.9, 116.4);

        // A distance of 111195 m is shown in kilometres with one decimal, 111.2km, while a
        // distance of about 85.3 m is shown as whole metres, 85m.
        assertEquals("111.2km", DistanceHelper.getDistance(40.9, 116.4));
        // 0.001 degree of longitude at 39.9 N is about 85.3 m
        assertEquals("85m", DistanceHelper.getDistance(39.9, 116.401));
        assertEquals(111195, DistanceHelper.getDistanceNumber(40.9, 116.4), 1);
    }

    @Test
    public void zeroCoordinateGivesNoDistance() {
        // Before storeLocation runs, the saved location reads with latitude 0, so both getters
        // fall into the zero-coordinate case.
        assertEquals("", DistanceHelper.getDistance(40.9, 116.4));
        assertEquals(0, DistanceHelper.getDistanceNumber(40.9, 116.4), 0);

        storeLocation(39.9, 116.4);

        assertEquals("", DistanceHelper.getDistance(0, 116.4));
        assertEquals(0, DistanceHelper.getDistanceNumber(40.9, 0), 0);
    }

    @Test
    public void kilometreArgumentFormats() {
        // A distance of 2.0 km keeps kilometres. A distance of 0.25 km becomes 0.25 × 1000 = 250.0
        // m, keeping one decimal. Zero gives an empty string.
        assertEquals("2.0km", DistanceHelper.getDisDsrcFromKm(2.0));
        assertEquals("250.0m", DistanceHelper.getDisDsrcFromKm(0.25));
        assertEquals("", DistanceHelper.getDisDsrcFromKm(0));
    }
}
