/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: SharedPreferences helper
 * that also keeps Serializable objects (serialized, Base64 text).
 */
package com.jiujie.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharePHelper {

    private static final String DEFAULT_NAME = "jiujie_share";
    private static SharePHelper instance;

    private final SharedPreferences sp;

    public SharePHelper(Context context, String name) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharePHelper instance(Context context) {
        if (instance == null) {
            instance = new SharePHelper(context, DEFAULT_NAME);
        }
        return instance;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    /**
     * 保存一个可序列化对象；null 时删除该项
     */
    public void saveObject(String key, Object object) {
        if (object == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            String text = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            sp.edit().putString(key, text).apply();
        } catch (Exception e) {
            UIHelper.showLog("SharePHelper saveObject fail:" + e.getMessage());
        }
    }

    /**
     * 读取 saveObject 保存的对象，没有或读取失败返回 null
     */
    public Object readObject(String key) {
        String text = sp.getString(key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            UIHelper.showLog("SharePHelper readObject fail:" + e.getMessage());
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
