/*
 * Shows a short or long toast on the application context from MyApplication, and does nothing for
 * a null or empty message.
 */
package com.solnoza.wallpaper.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.solnoza.wallpaper.MyApplication;

public class ToastUtil {

    public static void showToastInShort(String msg){
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(MyApplication.getAppContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastInLong(String msg){
        if(!TextUtils.isEmpty(msg)) {
            Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
