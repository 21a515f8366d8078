/*
 * An activity with no layout or login logic; createIntent builds the explicit intent that callers
 * use to open it.
 */
package com.calmero.shoppingguide.page.personal.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the login screen of the sign-in service: it opens and logs nobody in;
 * LoginStateManager.login logs in.
 */
public class LoginActivity extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
