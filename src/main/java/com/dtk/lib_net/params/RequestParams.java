/*
 * Merges fixed request fields into a caller's map just before a call. platform is always added,
 * and token only while LoginStateManager reports a login.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.calmero.shoppingguide.account.LoginStateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the parameters every API call sends.
 */
public class RequestParams {

    /** A copy of the map with the platform and, when logged in, the login token. */
    public static Map<String, String> build(Map<String, String> params, Context context) {
        // Copies first, so the caller's map is never changed. A caller's own "platform" or "token"
        // key is overwritten in the copy.
        Map<String, String> all = new HashMap<>(params);
        all.put("platform", "android");
        if (LoginStateManager.getInstance().isLogin(context)) {
            all.put("token", LoginStateManager.getInstance().getToken(context));
        }
        return all;
    }
}
