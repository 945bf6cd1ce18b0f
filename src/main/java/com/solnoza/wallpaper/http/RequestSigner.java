/*
 * Computes the request signature. sign collects the eligible keys, sorts them, joins them as
 * key=value pairs followed by a fixed key part, and md5 hashes that text as UTF-8 into lowercase
 * hex.
 */
package com.solnoza.wallpaper.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求签名：参数按键名排序，拼成 k1=v1&amp;k2=v2...&amp;key=SIGN_KEY，取 MD5（32 位小写十六进制）。
 * 值为 null 的参数不发送，也不参与签名；"sign" 本身不参与签名。
 */
public class RequestSigner {

    private static final String SIGN_KEY = "solnoza_wallpaper";

    public static String sign(Map<String, Object> params) {
        List<String> keys = new ArrayList<>();
        // Keys come only from a non-null map, so for null params the loops do nothing and only the
        // fixed key part gets hashed.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !"sign".equals(entry.getKey())) {
                    keys.add(entry.getKey());
                }
            }
        }
        // Natural String order compares UTF-16 units and is case-sensitive, so "Page" sorts before
        // "page"; for example, page=1, pagesize=20, plat=38 join as page=1&pagesize=20&plat=38&
        // before the key part.
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            // append(Object) renders each value through its toString, so an Integer 38 and a
            // String "38" sign the same.
            builder.append(key).append('=').append(params.get(key)).append('&');
        }
        builder.append("key=").append(SIGN_KEY);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xf mask undoes sign extension for negative bytes, so byte -1 gives "ff";
                // the 16 digest bytes give 32 characters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个 Java 平台都必须提供 MD5
            throw new IllegalStateException(e);
        }
    }
}
