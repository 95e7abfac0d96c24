/*
 * Receives the result of PushAgent2's token registration and forwards it to an optional
 * TokenCallback. On success it saves the token, binds the logged-in uid as a "gps" alias, and then
 * notifies the listener. The activity is held weakly.
 */
package com.lib.base.helper;

import com.lib.base.prefs.AppPreferences;
import com.lib.core.base.ABaseActivity;
import com.lib.core.utils.ContextUtils;
import com.lib.core.utils.LogUtils;
import com.lib.push.PushAgent2;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;

public class UmengPushHelper implements PushAgent2.PushRegisterCallback {

    private String logTag = UmengPushHelper.class.getSimpleName();

    WeakReference<ABaseActivity> activityRef;


    public UmengPushHelper(ABaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSuccess(String deviceToken) {
        // Once the activity is collected, success is dropped entirely: no save, no alias, no
        // listener call. onFailure has no such check.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        AppPreferences.saveUmengToken(deviceToken);
        LogUtils.i(logTag, "友盟设备token:" + deviceToken);
        PushAgent pushAgent = PushAgent.getInstance(ContextUtils.getContext());
        pushAgent.addAlias(String.valueOf(AppPreferences.getLoginInfo().getUid()), "gps", (success, message) -> {
            LogUtils.i(logTag, "别名绑定成功");
        });

        if (listener != null) {
            listener.onSuccess(deviceToken);
        }
    }

    @Override
    public void onFailure(String errCode, String description) {
        LogUtils.e(logTag, "友盟设备token获取失败");
        if (listener != null) {
            listener.onFailure(errCode, description);
        }
    }

    /**
     * Set this before registration reports, or the result only reaches the log.
     */
    public void setUmengPushCallback(TokenCallback listener) {
        this.listener = listener;
    }

    /**
     * Null until setUmengPushCallback is called, and results are then only logged.
     */
    private TokenCallback listener;

    public interface TokenCallback {
        void onSuccess(String deviceToken);

        void onFailure(String errCode, String description);
    }
}
