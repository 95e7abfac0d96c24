/*
 * Stand-in for Umeng share's UMShareAPI (WeChat sign-in). The real SDK is not served from any
 * package registry and signs in through the WeChat app and Umeng's services. Here sign-in
 * completes on the main looper with this install's WeChat identity: an openid and unionid made
 * once per install and kept in the app's preferences, and a screen name made from the openid.
 * There is no WeChat app to ask, so every sign-in authorizes at once and the share config's
 * re-authorize switch has nothing to change.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static final String PREFS = "umeng_socialize";

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application (as each Robolectric test makes) gets a new instance
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Signs in and answers with the user's profile. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        post(() -> listener.onStart(platform));
        if (PlatformConfig.appIdOf(platform) == null) {
            post(() -> listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new IllegalStateException(platform + " is not configured")));
            return;
        }
        Log.i(TAG, platform + " authorized");
        final Map<String, String> profile = profile();
        post(() -> listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile));
    }

    /** Withdraws the platform's authorization. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, platform + " authorization deleted");
        post(() -> listener.onStart(platform));
        post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
                Collections.<String, String>emptyMap()));
    }

    private Map<String, String> profile() {
        String openid = kept("weixin_openid");
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("uid", kept("weixin_unionid"));
        map.put("name", "微信用户" + openid.substring(openid.length() - 4));
        // the stand-in has no avatar to offer
        map.put("iconurl", "");
        return map;
    }

    /** An id in WeChat's form ("o" and 27 characters), made once per install. */
    private synchronized String kept(String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
