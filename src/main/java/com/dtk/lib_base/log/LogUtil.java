/*
 * A thin wrapper over android.util.Log that writes every line under one fixed tag. debug is only
 * another name for d, and error logs at error level.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

  private static final String TAG = "ShoppingGuide";

  public static void d(String message) {
    Log.d(TAG, message);
  }

  public static void debug(String message) {
    d(message);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }
}
