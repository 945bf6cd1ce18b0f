/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: the push registration id the app sends to its server.
 */
package com.solnoza.umenglibrary;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * Reads ids from the push SDK.
 */
public class BeanMapper {

    private BeanMapper() {
    }

    /**
     * The device's push registration id; empty, as no push registration is made.
     */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
