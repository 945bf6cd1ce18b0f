/*
 * Plain stand-in for Umeng Push's PushAgent (com.umeng.message). Central serves the push AAR, but
 * it is a push SDK (native code, needs the Umeng common SDK); this stand-in registers nothing.
 */
package com.umeng.message;

import android.content.Context;

/**
 * No push registration is made, so there is no registration id.
 */
public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The push registration id: empty, as the device is not registered.
     */
    public String getRegistrationId() {
        return "";
    }
}
