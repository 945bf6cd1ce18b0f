/*
 * Keeps string and JSON values in files under the app cache directory, one file per key, and each
 * value may carry an expiry deadline. get hands out one shared instance per directory path, so
 * callers in the process share its lock. write puts the absolute deadline on the first line.
 * getAsString reads that line back, deletes the file once the deadline has passed and otherwise
 * returns the rest of the file. The JSON methods only convert to and from strings around these
 * two.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 轻量文件缓存: one file per key in the app's cache folder ("MyACache"). A value may carry a
 * lifetime in seconds; once it has run out the value reads as null and its file is removed.
 * File layout: the first line is the expiry time in milliseconds (-1 for none), the rest is the
 * value.
 */
public class MyACache {

    private static final String CACHE_DIR_NAME = "MyACache";
    /**
     * Written as the header for values saved without a lifetime, and checked on read to skip the
     * expiry test.
     */
    private static final long NO_EXPIRY = -1;
    /**
     * Keyed by absolute directory path and guarded by the static synchronized get.
     */
    private static final Map<String, MyACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    /**
     * Resolves the directory path on each call but builds no folder; write creates it on first
     * use.
     */
    public static synchronized MyACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        MyACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new MyACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private MyACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** 保存String，不过期 */
    public void put(String key, String value) {
        write(key, value, NO_EXPIRY);
    }

    /** 保存String，saveTime秒后过期 */
    public void put(String key, String value, int saveTime) {
        // Turns seconds into an absolute deadline in milliseconds; 1000L keeps the product in
        // long, so saveTime 3600 adds 3,600,000 ms to the current time.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    /** 读取String，不存在或已过期时返回null */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // Locks the instance so a read does not interleave with write or remove on the same cache.
        synchronized (this) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String header = reader.readLine();
                // An empty file has no header line and is treated as never expiring; a header that
                // is not a number goes to the NumberFormatException branch and reads as null.
                long deadline = header == null ? NO_EXPIRY : Long.parseLong(header.trim());
                if (deadline != NO_EXPIRY && System.currentTimeMillis() > deadline) {
                    // Closed and nulled before deleting, so the file is not held open during
                    // delete and the finally block does not close it again.
                    reader.close();
                    reader = null;
                    file.delete();
                    return null;
                }
                StringBuilder value = new StringBuilder();
                char[] buffer = new char[1024];
                int read;
                // Reads everything after the header, so a value that contains line breaks comes
                // back whole; readLine has already consumed the break written after the deadline.
                while ((read = reader.read(buffer)) != -1) {
                    value.append(buffer, 0, read);
                }
                return value.toString();
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /** 保存JSONObject，不过期 */
    public void put(String key, JSONObject value) {
        // toString gives compact JSON text, which is stored like any other string; a null value
        // throws here.
        put(key, value.toString());
    }

    /** 保存JSONObject，saveTime秒后过期 */
    public void put(String key, JSONObject value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /** 读取JSONObject，不存在、已过期或无法解析时返回null */
    public JSONObject getAsJSONObject(String key) {
        // Null here covers both a missing and an expired entry, so neither reaches the parser.
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 移除 */
    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    /**
     * Replaces any existing file for the key, so both the value and the deadline are overwritten.
     */
    private synchronized void write(String key, String value, long deadline) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(fileOf(key)), "UTF-8");
            writer.write(deadline + "\n");
            // A null value is stored as empty text and reads back as "" rather than null.
            writer.write(value == null ? "" : value);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * URL-encoding turns any key into a single file name, e.g. "a/b" becomes "a%2Fb" rather than a
     * subfolder.
     */
    private File fileOf(String key) {
        try {
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 encoding is unsupported; the file is then named by the key's
            // hash code.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }
}
