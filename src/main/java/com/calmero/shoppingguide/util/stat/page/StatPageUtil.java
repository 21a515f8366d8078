/*
 * Writes one debug log line per call, holding the page name.
 */
package com.calmero.shoppingguide.util.stat.page;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * Page statistics. There is no statistics server here: a page shown is logged.
 */
public class StatPageUtil {

  public static void onPageStart(Context context, String pageName) {
    LogUtil.d("page start: " + pageName);
  }
}
