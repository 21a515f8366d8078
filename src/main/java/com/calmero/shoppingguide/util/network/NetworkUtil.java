/*
 * Reads the active network through the application's ConnectivityManager, so callers pass no
 * Context.
 */
package com.calmero.shoppingguide.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calmero.shoppingguide.GuideApplication;

/**
 * The device's network state.
 */
public class NetworkUtil {

    /** Whether the active network is a connected Wi-Fi one. */
    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) GuideApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null info means there is no active network, which counts as not Wi-Fi. A Wi-Fi network
        // that is still connecting also gives false, because isConnected is checked before the
        // type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
