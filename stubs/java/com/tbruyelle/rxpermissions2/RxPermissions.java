// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves: request
// emits whether every permission is granted, by Android's permission check, and asks the system for
// those that are not.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

  private final Activity activity;

  public RxPermissions(Activity activity) {
    this.activity = activity;
  }

  public Observable<Boolean> request(final String... permissions) {
    return Observable.fromCallable(() -> {
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
          // False is emitted at once, before the user answers the system dialog, whereas the
          // library waits for that answer and emits it.
          ActivityCompat.requestPermissions(activity, permissions, 0);
          return false;
        }
      }
      return true;
    });
  }
}
