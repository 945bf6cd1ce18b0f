/*
 * Gathers constant values used in API calls: the base host, gender codes, login platforms, follow
 * categories, wallpaper source types and app statistics actions. Each group has a source-retention
 * @IntDef or @StringDef annotation, so lint can check that an annotated parameter only receives
 * values from its own group; the annotations do nothing at runtime.
 */
package com.solnoza.wallpaper.api;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description Api访问常量
 */
public final class ApiConstant {

    // 域名
    public static final String BASE_HOST = "https://s.api.example/";

    // 性别
    public static final int GENDER_UNKNOWN = 0;// 未知
    public static final int GENDER_MAN = 1;// 男
    public static final int GENDER_WOMAN = 2;// 女

    /**
     * GenderType can mark both parameters and methods (return values); every other annotation here
     * targets parameters only.
     */
    @IntDef({GENDER_UNKNOWN, GENDER_MAN, GENDER_WOMAN})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    public @interface GenderType{}

    // 登录类型
    public static final String LOGIN_QQ = "qq";// QQ登录
    public static final String LOGIN_WEIXIN = "weixin";// 微信登录
    public static final String LOGIN_SINA = "sina";// 新浪微博登录

    @StringDef({LOGIN_QQ, LOGIN_WEIXIN, LOGIN_SINA})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface LoginType {}

    // 关注类型
    public static final String FOLLOW_CATEGORY = "category";// 分类
    public static final String FOLLOW_TAG = "tag";// 标签
    public static final String FOLLOW_SPECIAL = "special";// 专题

    @StringDef({FOLLOW_CATEGORY, FOLLOW_TAG, FOLLOW_SPECIAL})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface FollowType {}

    // 壁纸类型
    public static final int PICTURE_NORMAL = 0;
    public static final int PICTURE_SPECIAL = 1;
    public static final int PICTURE_CATEGORY = 2;
    public static final int PICTURE_SEARCH = 3;
    public static final int PICTURE_COLLECT = 4;
    public static final int PICTURE_TAG = 8;

    /**
     * Declared without flag = true, so lint expects exactly one of these values, not a bitwise OR
     * of them, even though PICTURE_TAG jumps to 8.
     */
    @IntDef({PICTURE_NORMAL, PICTURE_SPECIAL, PICTURE_CATEGORY, PICTURE_SEARCH, PICTURE_COLLECT, PICTURE_TAG})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface PictureType{}

    // App统计类型
    public static final String STATISTICS_APP_DOWNLOAD = "down";
    public static final String STATISTICS_APP_INSTALL = "install";

    /**
     * Limits statistics parameters to the "down" or "install" action strings.
     */
    @StringDef({STATISTICS_APP_DOWNLOAD, STATISTICS_APP_INSTALL})
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface AppStatistics{}
}
