/*
 * Stand-in for Umeng share's UMShareConfig. The real SDK is not served from any package
 * registry; UMShareAPI (the stand-in) reads whether each user-info request must authorize anew.
 */
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }

    boolean needAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
