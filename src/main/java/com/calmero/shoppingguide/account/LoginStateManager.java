/*
 * A single shared instance reads and writes the token in the app-wide "login_state" preferences,
 * and being logged in means that token is neither null nor empty. Logging in stores the token
 * first and then announces it on the default EventBus, so listening screens can react.
 */
package com.calmero.shoppingguide.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;

/**
 * The login state: the token the sign-in service gave, kept in SharedPreferences.
 */
public class LoginStateManager {
    private static final LoginStateManager INSTANCE = new LoginStateManager();
    private static final String KEY_TOKEN = "token";

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        // A missing key gives null, and an empty token also counts as logged out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    /** Logs in with the sign-in service's token and posts LoginPoster. */
    public void login(Context context, String token) {
        // apply puts the token in the in-memory preferences at once and writes to disk later, so a
        // subscriber to the post below that calls getToken already sees it.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
        EventBus.getDefault().post(new LoginPoster());
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means the preferences object is not tied to the
        // caller's context, such as an activity.
        return context.getApplicationContext().getSharedPreferences("login_state", Context.MODE_PRIVATE);
    }
}
