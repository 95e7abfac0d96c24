/*
 * Stand-in for Umeng push's PushAgent. The real SDK is not served from any package registry and
 * needs Umeng's push service. This one registers locally: it hands back a device token made once
 * per install and kept in the app's preferences, accepts aliases (there is no service to send
 * them to), and passes messages given to deliverMessage() to the handler the app set, as a push
 * arriving from the service would be.
 * Callbacks and messages are answered on the main looper.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static final String PREFS = "umeng_push";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile UmengMessageHandler messageHandler;
    private volatile boolean registered;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application (as each Robolectric test makes) gets a new agent
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Registers this device; the callback gets the device token, or a failure before init. */
    public void register(final IUmengRegisterCallback callback) {
        if (!UMConfigure.isInit()) {
            Log.e(TAG, "register before UMConfigure.init");
            if (callback != null) {
                mainHandler.post(() -> callback.onFailure("-1", "UMConfigure.init has not been called"));
            }
            return;
        }
        final String token = getRegistrationId();
        registered = true;
        Log.i(TAG, "registered, device token " + token);
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(token));
        }
    }

    /** The device token: made on first use and kept for the install. */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** Binds an alias of a type to this device: logged, and answered as added. */
    public void addAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        Log.i(TAG, "alias " + type + ":" + alias);
        if (callback != null) {
            mainHandler.post(() -> callback.onMessage(true, "alias " + alias + " added"));
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /**
     * A push arriving from the service: hands the message to the handler on the main looper.
     * Returns false (and drops the message) when the device is not registered or no handler is set.
     */
    public boolean deliverMessage(final UMessage message) {
        final UmengMessageHandler handler = messageHandler;
        if (!registered || handler == null) {
            Log.w(TAG, "message dropped: " + (registered ? "no handler" : "not registered"));
            return false;
        }
        mainHandler.post(() -> {
            if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
                handler.dealWithCustomMessage(context, message);
            } else {
                handler.dealWithNotificationMessage(context, message);
            }
        });
        return true;
    }
}
