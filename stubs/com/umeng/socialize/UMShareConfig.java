/*
 * Stand-in for Umeng share's UMShareConfig. The real SDK is not served from any package
 * registry; in the stand-in UMShareAPI every sign-in authorizes anew, so the switch here has
 * nothing to change.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
