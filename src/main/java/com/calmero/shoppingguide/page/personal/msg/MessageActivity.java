package com.calmero.shoppingguide.page.personal.msg;

import android.app.Activity;

/**
 * The user's messages: a plain screen that opens.
 */
public class MessageActivity extends Activity {
}
