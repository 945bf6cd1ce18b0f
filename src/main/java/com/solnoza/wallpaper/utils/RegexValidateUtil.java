/*
 * Checks whether a string has the shape of a QQ number.
 */
package com.solnoza.wallpaper.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexValidateUtil {

    /** QQ号: 5 to 11 digits, not starting with 0 */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

    /**
     * Null or empty input is rejected before matching; "10000" passes and "01234" fails.
     */
    public static boolean isQQCorrect(String qq) {
        return !TextUtils.isEmpty(qq) && QQ.matcher(qq).matches();
    }
}
