/*
 * Stand-in for Umeng push's Huawei channel registrar. The real one is not served from any package
 * registry and needs the vendor's own push service on a Huawei device; this one only logs that
 * the app registered the channel.
 */
package com.umeng.message.channel;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei push channel registered");
    }
}
