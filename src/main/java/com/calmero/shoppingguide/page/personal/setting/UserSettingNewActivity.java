package com.calmero.shoppingguide.page.personal.setting;

import android.app.Activity;

/**
 * The user's settings: a plain screen that opens.
 */
public class UserSettingNewActivity extends Activity {
}
