/*
 * Reads Resources.getSystem, so neither method needs a Context.
 */
package com.calmero.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * dp to px and the status bar height, from the system's display metrics.
 */
public class DisplayUtils {

  public static int dp2px(double dp) {
    // Adding 0.5 before the cast rounds to nearest: 1 dp at density 2.75 is 2.75 px and becomes 3.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
  }

  public static int getStatusBarHeight() {
    Resources resources = Resources.getSystem();
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when no such dimension exists, and the height is then 0.
    return id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }
}
