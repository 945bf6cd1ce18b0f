/*
 * Sorts the active connection into a short type string. Connectivity is checked first, then the
 * transport decides. Wifi is returned directly, and mobile data is split by the proxy setting and
 * then by radio subtype through isFastMobileNetwork.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络类型。getNetworkTypeName gives one of: "wifi"; for mobile data "wap" (through a proxy),
 * "2g" or "eg" (3G and faster); "unknown" for other networks; "disconnect" without network.
 */
public class NetWorkUtils {

    private static final String NETWORK_TYPE_WIFI = "wifi";
    private static final String NETWORK_TYPE_3G = "eg";
    private static final String NETWORK_TYPE_2G = "2g";
    private static final String NETWORK_TYPE_WAP = "wap";
    private static final String NETWORK_TYPE_UNKNOWN = "unknown";
    private static final String NETWORK_TYPE_DISCONNECT = "disconnect";

    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not yet connected also counts as "disconnect".
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_DISCONNECT;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // On mobile data, a set http.proxyHost system property means a proxied connection and
            // wins over the subtype check.
            String proxyHost = System.getProperty("http.proxyHost");
            if (!TextUtils.isEmpty(proxyHost)) {
                return NETWORK_TYPE_WAP;
            }
            // An LTE subtype falls to the default branch and gives "eg", while EDGE gives "2g".
            return isFastMobileNetwork(info.getSubtype()) ? NETWORK_TYPE_3G : NETWORK_TYPE_2G;
        }
        return NETWORK_TYPE_UNKNOWN;
    }

    /** 2G types are slow; 3G, 4G and later are fast. */
    private static boolean isFastMobileNetwork(int networkType) {
        switch (networkType) {
            // An unreported subtype counts as slow, together with the listed 2G radios.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return false;
            // Any subtype not listed above counts as fast, including ones from later platform
            // releases.
            default:
                return true;
        }
    }
}
