/*
 * Both sizes are read through one helper that uses ContextUtils' context, so ContextUtils.init
 * must run before either call, or a NullPointerException follows.
 */
package com.lib.core.utils;

import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return ContextUtils.getContext().getResources().getDisplayMetrics();
    }
}
