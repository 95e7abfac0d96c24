/*
 * Stand-in for Umeng share's PlatformConfig. The real SDK is not served from any package
 * registry; this one keeps the app id each platform was configured with, and sign-in and
 * sharing fail for a platform that has none, as they do in the real SDK.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    private static volatile String weixinAppId;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    /** The app id configured for a platform, or null. */
    static String appIdOf(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            return weixinAppId;
        }
        return null;
    }
}
