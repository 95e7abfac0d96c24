package com.lib.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lib.push.base.PushMessage;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.channel.HuaWeiRegister;
import com.umeng.message.channel.MeizuRegister;
import com.umeng.message.channel.MiPushRegistar;
import com.umeng.message.channel.OppoRegister;
import com.umeng.message.channel.VivoRegister;
import com.umeng.message.entity.UMessage;

/**
 * The app's push entry: registers the device with the push service, hands back its token, and
 * turns arriving messages into PushMessage for the PushHandleCallback (the application).
 */
public class PushAgent2 {

    private static final String TAG = "PushAgent2";

    private static PushAgent2 instance;

    private final Context context;

    private final PushAgent pushAgent;

    private PushHandleCallback pushHandleCallback;

    private PushAgent2(Context context) {
        this.context = context;
        this.pushAgent = PushAgent.getInstance(context);
    }

    public static synchronized PushAgent2 getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application gets a new agent
        if (instance == null || instance.context != app) {
            instance = new PushAgent2(app);
        }
        return instance;
    }

    /**
     * Sets the message handler and registers the device; the callback gets the device token.
     */
    public void initPush(String appKey, PushRegisterCallback callback) {
        Log.i(TAG, "init push, app key " + appKey);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                dispatch(parseCustom(msg.custom));
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                dispatch(parseNotification(msg));
            }
        });
        register(callback);
    }

    /**
     * Registers again (after login) and hands the token to the callback.
     */
    public void enableUmengPush(PushRegisterCallback callback) {
        register(callback);
    }

    public void setPushHandleCallback(PushHandleCallback pushHandleCallback) {
        this.pushHandleCallback = pushHandleCallback;
    }

    private void register(final PushRegisterCallback callback) {
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }

            @Override
            public void onFailure(String errCode, String description) {
                if (callback != null) {
                    callback.onFailure(errCode, description);
                }
            }
        });
    }

    private void dispatch(PushMessage message) {
        if (message == null) {
            return;
        }
        if (pushHandleCallback != null) {
            pushHandleCallback.onPushMessage(message);
        } else {
            Log.w(TAG, "no push handler, message dropped: " + message);
        }
    }

    /**
     * A custom message carries the PushMessage as JSON; anything else is dropped.
     */
    private static PushMessage parseCustom(String custom) {
        if (TextUtils.isEmpty(custom)) {
            return null;
        }
        try {
            return new Gson().fromJson(custom, PushMessage.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "bad push payload: " + custom, e);
            return null;
        }
    }

    /**
     * A notification: its text is the message, its extras give type, gpid and uid.
     */
    private static PushMessage parseNotification(UMessage msg) {
        PushMessage message = new PushMessage();
        message.setMsg(msg.text);
        message.setGpid(msg.extra.get("gpid"));
        message.setUid(msg.extra.get("uid"));
        try {
            message.setType(Integer.parseInt(msg.extra.get("type")));
        } catch (NumberFormatException e) {
            // no known kind: left 0, the app ignores it
        }
        return message;
    }

    public static void registarMiPush(Context context, String appId, String appKey) {
        MiPushRegistar.register(context, appId, appKey);
    }

    public static void registerHuaWei(Context context) {
        HuaWeiRegister.register(context);
    }

    public static void registerMeizu(Context context, String appId, String appKey) {
        MeizuRegister.register(context, appId, appKey);
    }

    public static void registerOppo(Context context, String appKey, String appSecret) {
        OppoRegister.register(context, appKey, appSecret);
    }

    public static void registerVivo(Context context) {
        VivoRegister.register(context);
    }

    /**
     * Answer to a registration: the device token, or the failure.
     */
    public interface PushRegisterCallback {
        void onSuccess(String token);

        void onFailure(String errCode, String description);
    }

    /**
     * Receives every pushed message, on the main thread.
     */
    public interface PushHandleCallback {
        void onPushMessage(PushMessage message);
    }
}
