/*
 * Stand-in for Umeng push's Xiaomi channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a Xiaomi device; this one only logs that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel registered");
    }
}
