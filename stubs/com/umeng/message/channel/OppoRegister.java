/*
 * Stand-in for Umeng push's OPPO channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on an OPPO device; this one only logs that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel registered");
    }
}
