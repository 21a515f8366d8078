/*
 * Both methods only work on strings: buildPath joins route segments with "/", and onEvent turns
 * its arguments into one debug log line.
 */
package com.calmero.shoppingguide.util.stat.page.event;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.log.LogUtil;

/**
 * Event statistics: routes (where a page or event sits, from the pages that led to it) and events.
 * There is no statistics server here: events are logged.
 */
public class EventTracker {

  /** The route of child under parent; a new route (isStart, or no parent) is child alone. */
  public static String buildPath(boolean isStart, String parent, String child) {
    // Example: ("home", "tab1") gives "home/tab1". A null or empty parent, or isStart true, gives
    // "tab1".
    return isStart || TextUtils.isEmpty(parent) ? child : parent + "/" + child;
  }

  public static void onEvent(Context context, String type, String name, String route, String style, String extra) {
    LogUtil.d("event " + type + ": " + name + " at " + route + " (" + style + ") " + extra);
  }
}
