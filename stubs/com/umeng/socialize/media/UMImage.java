/*
 * Stand-in for Umeng share's image media. The real SDK is not served from any package registry;
 * this one holds the image's resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
