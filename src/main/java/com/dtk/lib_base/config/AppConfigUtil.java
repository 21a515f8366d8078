/*
 * Each call reads the resource again through the given context, so the result follows that
 * context's resource qualifiers.
 */
package com.dtk.lib_base.config;

import android.content.Context;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * The app's settings, from the resources bool login_tip_enabled and integer login_tip_mode.
 */
public class AppConfigUtil {

    /** Whether the home tab shows the login tip to users not logged in. */
    public static boolean isLoginTipEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.login_tip_enabled);
    }

    /** 1: the login tip shows whatever login_tip_enabled says. */
    public static int getLoginTipMode(Context context) {
        // The integer is returned as it is; nothing here checks its range.
        return context.getResources().getInteger(R.integer.login_tip_mode);
    }
}
