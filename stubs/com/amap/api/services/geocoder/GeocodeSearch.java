/*
 * Stand-in for the AMap search SDK's GeocodeSearch. The served search jar calls AMap's online
 * service, which is unreachable here (it answers error 1804 with a null result; see DESIGN
 * section 5). This is a plain offline reverse geocoder: it answers on the main thread with an
 * address made from the query's point.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/** Reverse geocoding (point to address); results reach the listener on the main looper. */
public class GeocodeSearch {
    /** Coordinates in the map's own system (GCJ-02), the type the app's queries name. */
    public static final String AMAP = "autonavi";

    /** Result code of a successful search. */
    private static final int CODE_SUCCESS = 1000;
    /** Result code for a missing query or point. */
    private static final int CODE_INVALID_PARAMS = 1901;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    /** The context is not needed offline. */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main looper: code 1000 and the address of the query's point, or code
     * 1901 and a null result when the query or its point is missing. Nothing is sent while no
     * listener is set.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnGeocodeSearchListener current = listener;
            if (current == null) {
                return;
            }
            if (query == null || query.getPoint() == null) {
                current.onRegeocodeSearched(null, CODE_INVALID_PARAMS);
                return;
            }
            current.onRegeocodeSearched(new RegeocodeResult(lookUp(query.getPoint())), CODE_SUCCESS);
        });
    }

    /**
     * Province and city come from the nearest city in the Regions table, and only for points the
     * location library counts as inside China; the address ends with the point's coordinates.
     */
    static RegeocodeAddress lookUp(LatLonPoint point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        String province = "";
        String city = "";
        if (insideChina(lat, lng)) {
            Regions.Entry entry = Regions.nearest(lat, lng);
            province = entry.province;
            if (Regions.distance(lat, lng, entry.latitude, entry.longitude) <= Regions.CITY_RADIUS) {
                city = entry.city;
            }
        }
        String coordinates = String.format(Locale.US, "%s%.5f,%s%.5f",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lng >= 0 ? "东经" : "西经", Math.abs(lng));
        return new RegeocodeAddress(province, city, province + city + coordinates);
    }

    private static boolean insideChina(double lat, double lng) {
        try {
            return CoordinateConverter.isAMapDataAvailable(lat, lng);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
