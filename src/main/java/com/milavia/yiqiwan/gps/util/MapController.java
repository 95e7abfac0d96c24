/*
 * Wraps one AMap instance for the home map screen. The constructor applies fixed UI, zoom and
 * my-location settings and registers this object as the location listener, so lastLocation holds
 * the latest fix once the map starts reporting. The create* methods build marker options with a
 * bottom-center anchor and return them for the caller to add, while addMarker and drawPolyLine
 * draw directly on the map. The camera methods either pan to the cached or saved location or
 * animate to given coordinates or bounds, using zoomLevel, which starts at 15 and which no method
 * here changes.
 */
package com.milavia.yiqiwan.gps.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.main.ui.activity.HomeActivity;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.normal.LocationInfo;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.utils.ContextUtils;
import com.lib.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapController implements
        AMap.OnCameraChangeListener,
        AMap.OnMyLocationChangeListener {
    /**
     * Used to decode drawables and inflate marker layouts.
     */
    private Context context;
    private AMap map;
    private float zoomLevel = 15;
    /**
     * Null until the first onMyLocationChange callback, which can only arrive after setting() has
     * registered this listener.
     */
    private Location lastLocation;

    public MapController(Context context, AMap map) {
        this.context = context;
        this.map = map;
        setting(context, map);
    }

    public void addMarker(LatLng latlng, int drawableId) {
        MarkerOptions markerOption = new MarkerOptions();
        // Anchor (0.5, 1.0) puts the bottom-center of the icon on the coordinate, so the tip of a
        // pin-shaped icon marks the point.
        markerOption.anchor(0.5f, 1.0f);
        markerOption.position(latlng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId)));
        markerOption.setFlat(true);
        // Unlike createMarker, the marker goes onto the map right away and its Marker handle is
        // not returned.
        map.addMarker(markerOption);
    }

    public MarkerOptions createHomeHeadMarker(LatLng latlng, String url, @DrawableRes int backgroundResId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 1.0f);
        markerOption.position(latlng);
        markerOption.draggable(false);
        // The layout is inflated without a parent, so it is measured and drawn only when the icon
        // is rendered from it.
        final View markerView = View.inflate(context, R.layout.layout_map_location_img, null);
        ((AppCompatImageView) markerView.findViewById(R.id.m_ic_location_bg))
                .setImageResource(backgroundResId);
        CircleImageView avatarImg = markerView.findViewById(R.id.m_iv_head);
        // For an http url the avatar loads asynchronously, so the icon rendered from the view just
        // below shows whatever the avatar holds at that moment, for example the placeholder while
        // a remote image is still loading.
        MapUtils.loadUserHead(url, avatarImg);

        markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
        markerOption.setFlat(true);
        // The center background gets zIndex 10 and the user background 0, so the center marker is
        // drawn above user markers; any other background keeps the default zIndex.
        if (backgroundResId == R.drawable.ic_location_user) {
            markerOption.zIndex(0);
        } else if (backgroundResId == R.drawable.ic_location_center) {
            markerOption.zIndex(10);
        }
        return markerOption;
    }

    /**
     * Same marker as the other overload, but when a remote avatar arrives it re-renders the view
     * and swaps the icon of the marker that HomeActivity.markerMap holds for this user's uid.
     */
    public MarkerOptions createHomeHeadMarker(UserGpsInfo userInfo, LatLng latlng, String url, @DrawableRes int backgroundResId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 1.0f);
        markerOption.position(latlng);
        markerOption.draggable(false);
        final View markerView = View.inflate(context, R.layout.layout_map_location_img, null);
        ((AppCompatImageView) markerView.findViewById(R.id.m_ic_location_bg))
                .setImageResource(backgroundResId);
        CircleImageView avatarImg = markerView.findViewById(R.id.m_iv_head);
        // A url starting with "http" is loaded through Glide; anything else must be a decimal
        // index into MapUtils.headImageIds.
        if (url.startsWith("http")) {
            RequestOptions options = RequestOptions.errorOf(R.drawable.ic_head_default)
                    .placeholder(R.drawable.ic_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ContextUtils.getContext())
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            avatarImg.setImageDrawable(resource);
                            Bitmap markerViewBitmap = getViewBitmap(markerView);
                            // The lookup needs the caller to have added the marker from these
                            // options and stored it under userInfo.getUid(); if none is stored
                            // yet, the update is skipped and the marker keeps the icon rendered at
                            // the end of this method.
                            Marker oldMarker = HomeActivity.markerMap.get(userInfo.getUid());
                            if (oldMarker != null) {
                                oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerViewBitmap));
                            }
                        }
                    });
        } else {
            // For example "2" selects the third bundled head; a non-numeric string throws
            // NumberFormatException.
            avatarImg.setImageResource(MapUtils.headImageIds.get(Integer.parseInt(url)));
        }
        // Rendered synchronously, before any Glide callback, so a remote avatar first appears as
        // the placeholder and is replaced later by the callback above.
        markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
        markerOption.setFlat(true);
        if (backgroundResId == R.drawable.ic_location_user) {
            markerOption.zIndex(0);
        } else if (backgroundResId == R.drawable.ic_location_center) {
            markerOption.zIndex(10);
        }
        return markerOption;
    }

    public MarkerOptions createMarker(LatLng latlng, @DrawableRes int resId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 1.0f);
        markerOption.position(latlng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId)));
        markerOption.setFlat(true);
        return markerOption;
    }

    public float distance(double sLatitude, double sLongitude, double eLatitude, double eLongitude) {
        LatLng latLngStart = new LatLng(sLatitude, sLongitude);
        LatLng latLngEnd = new LatLng(eLatitude, eLongitude);
        // Returns the straight-line distance between the two points in metres.
        return AMapUtils.calculateLineDistance(latLngStart, latLngEnd);
    }

    public void drawPolyLine(List<LatLng> points, int color) {
        // Width 10 is in screen pixels; the line is added at once and its handle is not kept.
        PolylineOptions polylineOptions = new PolylineOptions().addAll(points).width(10).color(color);
        map.addPolyline(polylineOptions);
    }

    public LatLngBounds getLatLngBounds(ArrayList<LatLng> latLngList) {
        // The result is the smallest box that contains every point in the list.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        return builder.build();
    }

    public float getMapZoomLevel() {
        return zoomLevel;
    }

    /**
     * Renders a detached view to a bitmap, as the async avatar callback needs.
     */
    public Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets the view take its natural size; without measure and
        // layout a detached view has zero size and nothing to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    public void moveMapCurrentLocation() {
        // Reads lastLocation without a null check, so it needs a location fix to have arrived
        // first.
        LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        // changeLatLng pans only, keeping the current zoom, tilt and bearing.
        map.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * With a fix, the camera jumps without animation to it at zoomLevel, with bearing and tilt
     * reset to 0.
     */
    public void moveMapCurrentLocationWithScale() {
        if (lastLocation != null) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            map.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder()
                            .target(latLng).bearing(0).tilt(0).zoom(zoomLevel).build()));
        } else {
            // Without a fix it falls back to the saved LocationInfo, animated, but only when a
            // city has been stored; otherwise the camera stays where it is.
            if (AppPreferences.getLocationInfo().getCity() != null) {
                LocationInfo locInfo = AppPreferences.getLocationInfo();
                LatLng latLng = new LatLng(locInfo.getLatitude(), locInfo.getLongitude());
                map.animateCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder()
                                .target(latLng).bearing(0).tilt(0).zoom(zoomLevel).build()));
            }
        }
    }

    public void moveMapToBounds(LatLngBounds bounds, int padding) {
        // padding is the margin in pixels kept between the bounds and the map edges.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    public void moveMapToTarget(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        map.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(latLng).bearing(0).tilt(0).zoom(17).build()));
    }

    public void moveMapToTarget(double latitude, double longitude, int zoom) {
        LatLng latLng = new LatLng(latitude, longitude);
        map.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(latLng).bearing(0).tilt(0).zoom(zoom).build()));
    }

    /**
     * Same as the three-argument moveMapToTarget, but takes a LatLng.
     */
    public void moveTargetPosition(LatLng latLng, int zoom) {
        map.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder()
                        .target(latLng).bearing(0).tilt(0).zoom(zoom).build()));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Cached for the move* methods; nothing is done with the location here.
        lastLocation = location;
    }

    // Copies the style asset into the app's files dir (once) and applies it to the map
    public void setMapCustomStyleFile(AMap map, Context context, String styleName) {
        String filePath = null;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getAssets().open(styleName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleName);
            // An existing copy is reused as it is, so changed asset content does not replace a
            // copy made earlier.
            if (file.exists()) {
            } else {
                file.createNewFile();
                os = new FileOutputStream(file);
                os.write(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here; a failure while closing is only printed.
            try {
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //设置自定义样式文件的路径
        map.setCustomMapStylePath(filePath + "/" + styleName);
        // Map labels stay visible while the custom style is active.
        map.showMapText(true);
        //使用自定义样式
        map.setMapCustomEnable(true);
    }

    /**
     * Called once from the constructor; it decodes the my-location icon, so context must have
     * access to resources.
     */
    public void setting(Context context, AMap map) {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setLogoPosition(2);
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Zoom is clamped to the range 5 to 19, which contains the starting zoomLevel of 15.
        map.setMinZoomLevel(5);
        map.setMaxZoomLevel(19);
        // Applies the starting zoomLevel without animation.
        map.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(5);
        // Transparent stroke and fill hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_my_location)));
        map.setMyLocationStyle(myLocationStyle);
        // this.map was set by the constructor before this call, so it is the same map as the
        // parameter.
        this.map.setOnMyLocationChangeListener(this);
    }
}
