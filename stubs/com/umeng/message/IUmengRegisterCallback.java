/*
 * Stand-in for Umeng push's registration callback. The real SDK is not served from any package
 * registry; PushAgent (the stand-in) calls this with the device token.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String description);
}
