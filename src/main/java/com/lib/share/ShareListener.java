package com.lib.share;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * Share result for a screen: tells the user how the share ended, then calls onResult, onError or
 * onCancel. The activity is held weakly, so a pending share does not keep a closed screen alive.
 */
public abstract class ShareListener implements UMShareListener {

    private final WeakReference<Activity> activityRef;

    private final boolean showToast;

    public ShareListener(Activity activity) {
        this(activity, true);
    }

    protected ShareListener(Activity activity, boolean showToast) {
        this.activityRef = new WeakReference<>(activity);
        this.showToast = showToast;
    }

    public abstract void onResult();

    public abstract void onError();

    public abstract void onCancel();

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        toast("分享成功");
        onResult();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.e("ShareListener", "share to " + platform + " failed", t);
        toast("分享失败");
        onError();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        toast("分享已取消");
        onCancel();
    }

    private void toast(String text) {
        Activity activity = activityRef.get();
        if (showToast && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
