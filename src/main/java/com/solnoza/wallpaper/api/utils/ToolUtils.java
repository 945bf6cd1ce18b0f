/*
 * Decodes Base64 text with default flags; malformed input throws IllegalArgumentException.
 */
package com.solnoza.wallpaper.api.utils;

import android.util.Base64;

/**
 * 旧接口发布版返回的 data 是编码后的文本，这里还原成字节。
 */
public class ToolUtils {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
