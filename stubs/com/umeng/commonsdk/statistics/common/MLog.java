/*
 * Stand-in for Umeng's internal logger (MLog). The real SDK is not served from any package
 * registry; this one writes to the Android log.
 */
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {

    private MLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
