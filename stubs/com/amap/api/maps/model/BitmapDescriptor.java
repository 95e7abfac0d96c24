/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptor. The map SDK is not served and is a renderer
 * (see DESIGN section 5); this one simply keeps the bitmap a marker or the location layer shows.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An icon image. Made by BitmapDescriptorFactory. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
