/*
 * Stand-in for Umeng push's vivo channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a vivo device; this one only logs that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel registered");
    }
}
