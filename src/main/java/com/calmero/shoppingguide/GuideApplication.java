/*
 * Keeps the application as a static context for code that has none and readies the toast helper
 * once, before any screen starts.
 */
package com.calmero.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.calmero.shoppingguide.widget.toast.ToastManager;

/**
 * Sets up what the screens expect to be ready when they start.
 */
public class GuideApplication extends Application {

  private static Context context;

  /** The application, for code that has no context at hand. */
  public static Context getContext() {
    return context;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before initToast, so anything reached from there through getContext already sees it;
    // before onCreate, getContext returns null.
    context = this;
    ToastManager.getInstance().initToast(this);
  }
}
