/*
 * Stand-in for Umeng push's vivo channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a vivo device; this one only records that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    private static volatile boolean registered;

    private VivoRegister() {
    }

    public static void register(Context context) {
        registered = true;
        Log.i("VivoRegister", "vivo push channel registered");
    }

    public static boolean isRegistered() {
        return registered;
    }
}
