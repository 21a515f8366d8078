/*
 * setTag only logs the tag with LogUtil.d; nothing is sent or stored.
 */
package com.calmero.shoppingguide.manager.push;

import com.dtk.lib_base.log.LogUtil;

/**
 * Push tags. There is no push server here: a tag set is logged.
 */
public class PushTagManager {

    public static void setTag(String tag) {
        LogUtil.d("push tag: " + tag);
    }
}
