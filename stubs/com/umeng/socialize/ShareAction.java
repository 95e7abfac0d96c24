/*
 * Stand-in for Umeng share's ShareAction. The real SDK is not served from any package registry
 * and shares through the WeChat app. Here a share to a configured platform succeeds: the
 * listener hears onStart and then onResult on the main looper, and the share is recorded so that
 * tests can read it with getLastShare().
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** What a share sent out. */
    public static final class ShareRecord {
        private final SHARE_MEDIA platform;
        private final String title;
        private final String description;
        private final String url;

        ShareRecord(SHARE_MEDIA platform, UMWeb web) {
            this.platform = platform;
            this.title = web.getTitle();
            this.description = web.getDescription();
            this.url = web.toUrl();
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            return platform + " " + url + " \"" + title + "\" \"" + description + "\"";
        }
    }

    private static volatile ShareRecord lastShare;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        String problem = target == null ? "no platform set"
                : PlatformConfig.appIdOf(target) == null ? target + " is not configured"
                : web == null ? "nothing to share" : null;
        if (problem != null) {
            Log.e("ShareAction", problem);
            final Throwable error = new IllegalStateException(problem);
            post(callback == null ? null : () -> callback.onError(target, error));
            return;
        }
        ShareRecord record = new ShareRecord(target, web);
        lastShare = record;
        Log.i("ShareAction", "shared " + record);
        post(callback == null ? null : () -> callback.onStart(target));
        post(callback == null ? null : () -> callback.onResult(target));
    }

    /** The last share that went out, or null. */
    public static ShareRecord getLastShare() {
        return lastShare;
    }

    public static void clearLastShare() {
        lastShare = null;
    }

    private void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }
}
