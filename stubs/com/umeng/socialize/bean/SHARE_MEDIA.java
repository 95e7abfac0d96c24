/*
 * Stand-in for Umeng share's platform enum. The real SDK is not served from any package registry.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
