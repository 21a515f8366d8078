/*
 * Starts WebViewActivity with the bean under "intentBean", the key that activity reads back in
 * onCreate.
 */
package com.calmero.shoppingguide.util.intent.route;

import android.content.Context;
import android.content.Intent;

import com.calmero.shoppingguide.page.web.WebViewActivity;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens the app's pages.
 */
public class IntentNavigator {

    /** The web page on the bean's url and title. The flag and route are statistics, which have no server here. */
    public static void toWebPage(Context context, boolean track, String eventRoute, IntentDataBean bean) {
        // Only the bean goes into the intent; WebViewActivity shows its title and loads its url.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("intentBean", bean));
    }
}
