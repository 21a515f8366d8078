/*
 * Keeps one reusable custom-layout toast in a lazily created singleton. initToast must run before
 * show or cancel, because those use the toast and text view it creates, and calling it again
 * replaces both. Each show call rewrites the shared text view and duration and shows the same
 * toast again.
 */
package com.calmero.shoppingguide.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * 描 述：自定义Toast
 */

public class ToastManager {

  private TextView textView;
  private Toast toast;

  private ToastManager() {
  }

  public static ToastManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * The holder class is loaded only on the first getInstance call, and class initialization
   * creates INSTANCE exactly once.
   */
  private static class SingletonHolder {
    private static final ToastManager INSTANCE = new ToastManager();
  }

  /**
   * 初始化Toast
   */
  public void initToast(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
    textView = view.findViewById(R.id.tv_toast_custom);
    toast = new Toast(context);
    toast.setView(view);
  }

  /**
   * 显示Toast
   * 指定显示时间
   */
  public void show(CharSequence msg, int duration) {
    // Null or empty text is ignored and nothing is shown, not even an empty toast.
    if (!TextUtils.isEmpty(msg)) {
      textView.setText(msg);
      toast.setDuration(duration);
      toast.show();
    }
  }

  /**
   * 显示Toast
   * 指定显示时间
   */
  public void show(int textId, int duration) {
    // There is no empty check here; textId is passed to setText as a string resource id.
    textView.setText(textId);
    toast.setDuration(duration);
    toast.show();
  }

  /**
   * 取消Toast
   */
  public void cancel() {
    toast.cancel();
  }

}
