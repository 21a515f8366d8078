package com.calmero.shoppingguide;

import android.app.Application;

import com.calmero.shoppingguide.widget.toast.ToastManager;

/**
 * Sets up what the screens expect to be ready when they start.
 */
public class GuideApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    ToastManager.getInstance().initToast(this);
  }
}
