/*
 * Stand-in for Umeng's common SDK configuration (UMConfigure). The real SDK is not served from
 * any package registry and talks to Umeng's online services; this one only remembers that it was
 * initialised, so that the push stand-in can refuse to register before it, as the real service
 * does.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean initialised;

    private UMConfigure() {
    }

    public static void init(Context context, int type, String secret) {
        initialised = true;
        Log.i("UMConfigure", "init, device type " + type);
    }

    public static boolean isInit() {
        return initialised;
    }
}
