/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: image helper (here only
 * the app's storage directory on external storage).
 */
package com.jiujie.base.util;

import android.content.Context;
import android.os.Environment;

public class ImageUtil {

    private static ImageUtil instance;

    public static ImageUtil instance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    /**
     * 应用在外部存储上的目录，以 "/" 结尾：外部存储根目录下按包名（去掉 com）分级，
     * 例如 com.example.app 为 &lt;外部存储&gt;/example/app/
     */
    public String getCacheSDDic(Context context) {
        StringBuilder dir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/");
        String[] names = context.getPackageName().split("\\.");
        for (String name : names) {
            if (!name.equals("com")) {
                dir.append(name).append("/");
            }
        }
        return dir.toString();
    }
}
