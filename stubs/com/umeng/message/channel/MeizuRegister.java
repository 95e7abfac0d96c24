/*
 * Stand-in for Umeng push's Meizu channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a Meizu device; this one only records that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    private static volatile boolean registered;

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        registered = true;
        Log.i("MeizuRegister", "Meizu push channel registered");
    }

    public static boolean isRegistered() {
        return registered;
    }
}
