/*
 * Stand-in for the AMap 3D map SDK's TextureMapView. The map SDK is not served and is a renderer
 * (see DESIGN section 5). This is a plain FrameLayout that owns a stand-in AMap, forwards the
 * host's lifecycle to it, draws its lines and markers flat (no map tiles) and hands taps on a
 * marker's icon to the map's marker click listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A map view. The host calls onCreate/onResume/onPause/onSaveInstanceState/onDestroy. */
public class TextureMapView extends FrameLayout {
    private static final String STATE_KEY = "com.amap.api.maps.TextureMapView.state";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tapping;

    /** The constructor layout inflation calls. */
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera and map type saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle(STATE_KEY);
            if (state != null) {
                map.restoreState(state);
            }
        }
    }

    /** Starts the my-location layer's updates if it is enabled. */
    public void onResume() {
        map.onResume();
    }

    /** Stops the my-location layer's updates. */
    public void onPause() {
        map.onPause();
    }

    /** Saves the camera and map type into the host's state. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            Bundle state = new Bundle();
            map.saveState(state);
            outState.putBundle(STATE_KEY, state);
        }
    }

    /** Stops location updates and removes every overlay. */
    public void onDestroy() {
        map.onDestroy();
    }

    /** A short touch that ends near where it began is a tap; a tap on a marker's icon clicks it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop
                        || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    tapping = false;
                    if (!map.onTap(event.getX(), event.getY())) {
                        performClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Draws a plain background, then lines in the order added, then markers by zIndex, then the
     * device fix.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE
                ? Color.rgb(46, 58, 44) : Color.rgb(242, 239, 233));

        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylinesForDrawing()) {
            List<LatLng> points = line.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float[] p = map.toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }

        // A stable sort keeps the order of addition among equal zIndex values.
        List<Marker> markers = new ArrayList<>(map.markersForDrawing());
        Collections.sort(markers, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] r = map.iconRect(marker);
            List<BitmapDescriptor> icons = marker.getIcons();
            if (icons.isEmpty()) {
                paint.setColor(Color.RED);
                canvas.drawCircle((r[0] + r[2]) / 2, (r[1] + r[3]) / 2, (r[2] - r[0]) / 2, paint);
            } else {
                canvas.drawBitmap(icons.get(0).getBitmap(), r[0], r[1], null);
            }
        }

        Location fix = map.drawnMyLocation();
        if (fix != null) {
            drawMyLocation(canvas, fix, map.getMyLocationStyle());
        }
    }

    private void drawMyLocation(Canvas canvas, Location fix, MyLocationStyle style) {
        float[] p = map.toScreen(new LatLng(fix.getLatitude(), fix.getLongitude()));
        if (fix.hasAccuracy()) {
            // Ground metres per pixel under Mercator at this latitude and zoom.
            float density = getResources().getDisplayMetrics().density;
            double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(fix.getLatitude()))
                    / Math.pow(2, map.getCameraPosition().zoom) / density;
            float radius = (float) (fix.getAccuracy() / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p[0], p[1], radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(p[0], p[1], radius, paint);
        }
        BitmapDescriptor icon = style.getMyLocationIcon();
        if (icon != null) {
            Bitmap bitmap = icon.getBitmap();
            canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight() / 2f,
                    null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(58, 140, 255));
            canvas.drawCircle(p[0], p[1], 8 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
