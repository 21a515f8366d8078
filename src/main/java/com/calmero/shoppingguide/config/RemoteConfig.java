/*
 * Despite the class name, values come from the app's own resources, so they change only with a new
 * build. The single instance holds no state.
 */
package com.calmero.shoppingguide.config;

import com.calmero.shoppingguide.GuideApplication;
import com.dataoke.shoppingguide.app1453024.R;

/**
 * Settings the app reads at run time; each one is a resource here.
 */
public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The page that explains the privileges, set by the resource string privilege_url. */
    public String getPrivilegeUrl() {
        // Resolved through GuideApplication's context, so it follows the current locale and fails
        // before the application's onCreate.
        return GuideApplication.getContext().getString(R.string.privilege_url);
    }
}
