/*
 * Stand-in for Umeng share's image media. The real SDK is not served from any package registry;
 * the stand-in share sends no image, so this one only stands for the image the app names.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
