/*
 * Stand-in for Umeng push's Huawei channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a Huawei device; this one only records that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    private static volatile boolean registered;

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        registered = true;
        Log.i("HuaWeiRegister", "Huawei push channel registered");
    }

    public static boolean isRegistered() {
        return registered;
    }
}
