/*
 * Plain stand-in for the Umeng Share SDK's SHARE_MEDIA (com.umeng.socialize.bean), which Maven
 * Central does not serve.
 */
package com.umeng.socialize.bean;

/**
 * The platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
