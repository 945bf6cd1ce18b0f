package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * QQ相关
 */
public class QQUtils {

    /**
     * 加QQ群: opens QQ on the group that the key names. Returns false, after a toast, when QQ is
     * missing or cannot take the request.
     */
    public static boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showToastInShort("未安装QQ或安装的版本不支持");
            return false;
        }
    }
}
