/*
 * Lazily creates one shared wrapper around a MyACache obtained from the application context. It
 * forwards string and JSONObject reads, writes and removals to that cache under caller-chosen
 * keys, and each write takes a time argument where 0 selects the put overload without a time
 * limit.
 */
package com.solnoza.wallpaper.utils;

import com.solnoza.wallpaper.MyApplication;

import org.json.JSONObject;

/**
 * 缓存的管理类
 */

public class MyAcacheManager {
    private static MyAcacheManager instance;
    private MyACache mACache;

    //搜索的缓存KEY
    public static final String KEY_SEARCH_HISTORY = "com.fairy.searchHistory";
    public static final String KEY_CHOSEBEHAVIOR = "MyAcacheManager.KEY_CHOSEBEHAVIOR";

    /**
     * Not synchronized. If the constructor throws, the exception is only printed, instance stays
     * null and this call returns null, while the next call tries again.
     */
    public static MyAcacheManager getInstance() {
        if (instance == null) {
            try {
                instance = new MyAcacheManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private MyAcacheManager() {
        mACache = MyACache.get(MyApplication.getContext());
    }

    /**
     * 存String到缓存，time为0时不设过期时间
     **/
    public void putString(String key, String string, int time) {
        // Only 0 picks the overload without expiry; any other value, negative ones included, is
        // passed through unchanged.
        if (time == 0) {
            mACache.put(key, string);
        } else {
            mACache.put(key, string, time);
        }
    }

    public String getString(String key) {
        return mACache.getAsString(key);
    }

    /**
     * 存JSONObject到缓存，time为0时不设过期时间
     **/
    public void putJSONObject(String key, JSONObject jsonObject, int time) {
        if (time == 0) {
            mACache.put(key, jsonObject);
        } else {
            mACache.put(key, jsonObject, time);
        }
    }

    public JSONObject getJSONObject(String key) {
        return mACache.getAsJSONObject(key);
    }

    public void remove(String key) {
        mACache.remove(key);
    }
}
