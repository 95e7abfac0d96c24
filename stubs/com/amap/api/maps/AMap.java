/*
 * Stand-in for the AMap 3D map SDK's AMap (the map controller behind a map view). The map SDK is
 * not served and is a renderer (see DESIGN section 5). This one keeps markers, polylines, camera,
 * map type and the my-location layer in memory, so screens run their map logic and tests can read
 * the state back. Fixes for the my-location layer come from the system LocationManager.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map behind a TextureMapView; get it with TextureMapView.getMap(). */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        /** Return true to consume the click. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Declared for MapController, which implements it; no map here takes such a listener. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private static final String TAG = "AMap";
    /** Side of one map tile in density-independent pixels. */
    private static final double TILE_SIZE = 256.0;
    private static final double MAX_MERCATOR_LAT = 85.05112878;

    private final TextureMapView view;
    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // Starts over the centre of Beijing, as a fresh map does.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = 3;
    private float maxZoom = 20;
    private OnMarkerClickListener markerClickListener;

    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationListener;
    private Location myLocation;
    private boolean myLocationDrawn;
    private boolean centredOnFix;
    private boolean resumed;
    private boolean locating;
    private final LocationListener locationListener = this::onFix;

    AMap(TextureMapView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- markers and lines ----

    /** Adds a marker built from the options; null options give null. */
    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        final Marker[] made = new Marker[1];
        made[0] = new Marker(options,
                () -> {
                    markers.remove(made[0]);
                    view.invalidate();
                },
                view::invalidate);
        markers.add(made[0]);
        view.invalidate();
        return made[0];
    }

    /**
     * Adds one marker per options, in list order (null entries are skipped). With moveToCenter
     * the camera then fits all the new markers.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> optionsList, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions options : optionsList) {
            Marker marker = addMarker(options);
            if (marker != null) {
                added.add(marker);
                bounds.include(marker.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        final Polyline[] made = new Polyline[1];
        made[0] = new Polyline(options, () -> {
            polylines.remove(made[0]);
            view.invalidate();
        });
        polylines.add(made[0]);
        view.invalidate();
        return made[0];
    }

    /**
     * Removes every marker and polyline. The my-location layer is not a marker here, so
     * isKeepMyLocationOverlay only decides whether its last fix stays drawn until the next one.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        if (!isKeepMyLocationOverlay) {
            myLocationDrawn = false;
        }
        view.invalidate();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.step.apply(this, camera));
    }

    /** Nothing is animated here: the camera reaches its end position at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
        setCamera(camera);
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
        setCamera(camera);
    }

    // ---- map type and style ----

    public int getMapType() {
        return mapType;
    }

    /** Accepts MAP_TYPE_NORMAL and MAP_TYPE_SATELLITE; other values are ignored. */
    public void setMapType(int type) {
        if (type == MAP_TYPE_NORMAL || type == MAP_TYPE_SATELLITE) {
            mapType = type;
            view.invalidate();
        }
    }

    /** The view draws no tiles, so a custom style has nothing to change. */
    public void setCustomMapStylePath(String path) {
    }

    /** As setCustomMapStylePath: nothing to change here. */
    public void setMapCustomEnable(boolean enabled) {
    }

    /** The view draws no map labels, so this has nothing to change. */
    public void showMapText(boolean show) {
    }

    // ---- my-location layer ----

    /** While enabled and the view is resumed, the map listens for device fixes. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled) {
            centredOnFix = false;
        }
        myLocationEnabled = enabled;
        updateLocating();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            myLocationStyle = style;
            centredOnFix = false;
            view.invalidate();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    // ---- used by TextureMapView ----

    void onResume() {
        resumed = true;
        updateLocating();
    }

    void onPause() {
        resumed = false;
        updateLocating();
    }

    void onDestroy() {
        resumed = false;
        updateLocating();
        clear(false);
    }

    void saveState(Bundle out) {
        out.putDouble("lat", camera.target.latitude);
        out.putDouble("lng", camera.target.longitude);
        out.putFloat("zoom", camera.zoom);
        out.putFloat("tilt", camera.tilt);
        out.putFloat("bearing", camera.bearing);
        out.putInt("mapType", mapType);
    }

    void restoreState(Bundle in) {
        setMapType(in.getInt("mapType", mapType));
        setCamera(new CameraPosition(
                new LatLng(in.getDouble("lat", camera.target.latitude),
                        in.getDouble("lng", camera.target.longitude)),
                in.getFloat("zoom", camera.zoom), in.getFloat("tilt", camera.tilt),
                in.getFloat("bearing", camera.bearing)));
    }

    /** The fix the my-location layer draws, or null when none is drawn. */
    Location drawnMyLocation() {
        return myLocationDrawn && myLocationEnabled && myLocationStyle.isMyLocationShowing()
                ? myLocation : null;
    }

    List<Marker> markersForDrawing() {
        return markers;
    }

    List<Polyline> polylinesForDrawing() {
        return polylines;
    }

    /** Hands a tap at view pixel (x, y) to the topmost marker whose icon covers it. */
    boolean onTap(float x, float y) {
        Marker hit = null;
        // Later and higher markers are drawn on top, so they are hit first.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (covers(marker, x, y)
                    && (hit == null || marker.getZIndex() > hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
            return true;
        }
        return hit != null;
    }

    /** Screen rectangle {left, top, right, bottom} of a marker's icon. */
    float[] iconRect(Marker marker) {
        float[] p = toScreen(marker.getPosition());
        float density = density();
        float w = marker.getIcons().isEmpty() ? 24 * density : marker.getIcons().get(0).getWidth();
        float h = marker.getIcons().isEmpty() ? 24 * density : marker.getIcons().get(0).getHeight();
        float left = p[0] - marker.getAnchorU() * w;
        float top = p[1] - marker.getAnchorV() * h;
        return new float[]{left, top, left + w, top + h};
    }

    private boolean covers(Marker marker, float x, float y) {
        if (marker.getPosition() == null) {
            return false;
        }
        float[] r = iconRect(marker);
        return x >= r[0] && x <= r[2] && y >= r[1] && y <= r[3];
    }

    /**
     * View pixel of a point under the current camera (web Mercator; the camera target is the
     * view's centre, bearing turns the map, tilt is not drawn).
     */
    float[] toScreen(LatLng point) {
        int[] size = viewSize();
        double world = worldPixels(camera.zoom);
        double dx = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        // Take the short way round the antimeridian.
        dx = dx - Math.floor(dx + 0.5);
        double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        double px = dx * world;
        double py = dy * world;
        double b = Math.toRadians(camera.bearing);
        double rx = px * Math.cos(b) + py * Math.sin(b);
        double ry = -px * Math.sin(b) + py * Math.cos(b);
        return new float[]{(float) (rx + size[0] / 2.0), (float) (ry + size[1] / 2.0)};
    }

    /** The view's size in pixels, or the screen's while the view is not laid out. */
    int[] viewSize() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The camera that centres the bounds at the largest zoom that fits a width x height box. */
    CameraPosition fitBounds(LatLngBounds bounds, int width, int height, int padding) {
        double w = Math.max(1, width - 2 * padding);
        double h = Math.max(1, height - 2 * padding);
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double spanX = east - west;
        double top = mercatorY(bounds.northeast.latitude);
        double bottom = mercatorY(bounds.southwest.latitude);
        double spanY = bottom - top;
        double unit = TILE_SIZE * density();
        double zoom = maxZoom;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(w / (unit * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(h / (unit * spanY)));
        }
        LatLng centre = new LatLng(inverseMercatorY((top + bottom) / 2),
                (west + spanX / 2) * 360.0 - 180.0);
        return new CameraPosition(centre, (float) zoom, 0, 0);
    }

    // ---- internals ----

    /** Clamps zoom and tilt, wraps bearing and stores the camera. */
    private void setCamera(CameraPosition next) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        float tilt = Math.max(0, Math.min(60, next.tilt));
        float bearing = ((next.bearing % 360) + 360) % 360;
        camera = new CameraPosition(next.target, zoom, tilt, bearing);
        view.invalidate();
    }

    private void updateLocating() {
        boolean wanted = myLocationEnabled && resumed;
        if (wanted && !locating) {
            startLocating();
        } else if (!wanted && locating) {
            LocationManager manager = locationManager();
            if (manager != null) {
                manager.removeUpdates(locationListener);
            }
            locating = false;
        }
    }

    /**
     * Listens on the GPS and network providers. Without location permission nothing is
     * registered; the next onResume or setMyLocationEnabled tries again.
     */
    private void startLocating() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        List<String> providers = manager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, locationListener,
                        Looper.getMainLooper());
                locating = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no location updates from " + provider + ": " + e);
            }
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A device fix: shift it to the map's coordinates, move the camera as the style says. */
    private void onFix(Location raw) {
        Location fix = new Location(raw);
        DPoint shifted = toMapCoordinates(raw.getLatitude(), raw.getLongitude());
        if (shifted != null) {
            fix.setLatitude(shifted.getLatitude());
            fix.setLongitude(shifted.getLongitude());
        }
        myLocation = fix;
        myLocationDrawn = true;
        int type = myLocationStyle.getMyLocationType();
        boolean follow = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
        boolean locateOnce = type == MyLocationStyle.LOCATION_TYPE_LOCATE && !centredOnFix;
        if (follow || locateOnce) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fix.getLatitude(),
                    fix.getLongitude())));
        }
        centredOnFix = true;
        view.invalidate();
        if (myLocationListener != null) {
            myLocationListener.onMyLocationChange(fix);
        }
    }

    /**
     * Device fixes are WGS-84; inside China the map works in GCJ-02, so the location library's
     * converter shifts them. Null when the point needs no shift or the converter gives none.
     */
    private DPoint toMapCoordinates(double latitude, double longitude) {
        try {
            if (!CoordinateConverter.isAMapDataAvailable(latitude, longitude)) {
                return null;
            }
            return new CoordinateConverter(context.getApplicationContext())
                    .from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(latitude, longitude))
                    .convert();
        } catch (Exception e) {
            Log.w(TAG, "coordinate shift failed: " + e);
            return null;
        }
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    private double worldPixels(float zoom) {
        return TILE_SIZE * density() * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_MERCATOR_LAT, Math.min(MAX_MERCATOR_LAT, latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2;
    }

    private static double inverseMercatorY(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
