/*
 * Stand-in for Umeng's common SDK configuration (UMConfigure). The real SDK is not served from
 * any package registry and talks to Umeng's online services; this one only remembers that it was
 * initialised, with which device type and push secret, so that the push stand-in can refuse to
 * register before it, as the real service does.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile Context appContext;
    private static volatile int deviceType;
    private static volatile String pushSecret;

    private UMConfigure() {
    }

    public static void init(Context context, int type, String secret) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        deviceType = type;
        pushSecret = secret;
        Log.i("UMConfigure", "init, device type " + type);
    }

    public static boolean isInit() {
        return appContext != null;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static String getPushSecret() {
        return pushSecret;
    }
}
