/*
 * Static read and write of a single flag in the "intro_config" preferences. They go through
 * GuideApplication's context, so they work only after the application's onCreate has run.
 */
package com.calmero.shoppingguide.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmero.shoppingguide.GuideApplication;

/**
 * Whether the things intro has been shown, kept in SharedPreferences.
 */
public class IntroConfig {
    private static final String KEY_THINGS_SHOWN = "things_intro_shown";

    public static boolean isIntroShown() {
        // Reads false when the flag was never written, as on a fresh install.
        return prefs().getBoolean(KEY_THINGS_SHOWN, false);
    }

    public static void setIntroShown(boolean shown) {
        // apply updates the in-memory value at once and writes to disk later.
        prefs().edit().putBoolean(KEY_THINGS_SHOWN, shown).apply();
    }

    private static SharedPreferences prefs() {
        return GuideApplication.getContext().getSharedPreferences("intro_config", Context.MODE_PRIVATE);
    }
}
