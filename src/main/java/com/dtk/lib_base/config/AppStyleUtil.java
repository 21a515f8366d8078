/*
 * Reads the bool through the given context on each call; what it switches is up to the callers.
 */
package com.dtk.lib_base.config;

import android.content.Context;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * The app's look, set by the resource bool app_style_alternate.
 */
public class AppStyleUtil {

    public static boolean isAlternateStyle(Context context) {
        return context.getResources().getBoolean(R.bool.app_style_alternate);
    }
}
