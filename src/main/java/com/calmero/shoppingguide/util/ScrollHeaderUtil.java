/*
 * Maps a scroll offset to the header's alpha; only the new offset t counts.
 */
package com.calmero.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * Fades a header in as its page scrolls down: clear at the top, opaque from FADE_DP down.
 */
public class ScrollHeaderUtil {
    private static final float FADE_DP = 120;

    public static void updateHeader(Context context, int t, int oldt, View header) {
        float fade = FADE_DP * context.getResources().getDisplayMetrics().density;
        // Example at density 2: fade is 240 px, so t 120 gives alpha 0.5 and t 300 is capped at 1.
        // A negative t is clamped to 0.
        header.setAlpha(Math.min(1f, Math.max(0, t) / fade));
    }
}
