/*
 * Stand-in for Umeng push's UTrack, which holds the alias callback type. The real SDK is not
 * served from any package registry; PushAgent (the stand-in) answers alias calls through it.
 */
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    /** Answer to an alias call. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
