/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: passes activity results to the share SDK.
 */
package com.solnoza.umenglibrary;

import android.content.Intent;

/**
 * No share or sign-in SDK activity is ever started, so there is no result to take.
 */
public class UmengHelper {

    private static final UmengHelper INSTANCE = new UmengHelper();

    private UmengHelper() {
    }

    public static UmengHelper getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
