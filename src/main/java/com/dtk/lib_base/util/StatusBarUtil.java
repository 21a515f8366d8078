/*
 * A single static call a page makes on its title bar. It sets a window flag, then grows the bar's
 * height and top padding so its content clears the status bar.
 */
package com.dtk.lib_base.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calmero.shoppingguide.util.display.DisplayUtils;

/**
 * Lets a page draw under the status bar: with translucent true the status bar is made translucent
 * and the title bar moves its content below it by the status bar's height (a fixed height grows
 * by as much); with false the page keeps its plain status bar.
 */
public class StatusBarUtil {

  public static void setTitleBar(Activity activity, View titleBar, boolean translucent) {
    // The translucent status flag does not exist before KitKat, so older devices leave the page
    // unchanged.
    if (!translucent || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      return;
    }
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    int height = DisplayUtils.getStatusBarHeight();
    ViewGroup.LayoutParams params = titleBar.getLayoutParams();
    // Only a fixed positive height grows. match_parent and wrap_content are negative constants,
    // and wrap_content already grows with the padding. For example, a 48dp bar under a 24dp status
    // bar becomes 72dp.
    if (params != null && params.height > 0) {
      params.height += height;
      titleBar.setLayoutParams(params);
    }
    // Adds to the current top padding, so each call moves the content down by another status bar
    // height.
    titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
  }
}
