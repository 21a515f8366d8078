/*
 * Static shortcuts that forward to the ToastManager singleton with either a fixed or a given
 * duration, so ToastManager.initToast must have run first. The String overloads end up skipping
 * null or empty text, while the resource-id overloads pass the id on unchanged.
 */
package com.calmero.shoppingguide.widget.toast;

import android.widget.Toast;

/**
 * 自定义Toast 工具类
 */
public class ToastUtils {
    private ToastUtils() {
    }

    //短时显示
    public static void showShort(String text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_SHORT);
    }

    //长时显示
    public static void showLong(String text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_LONG);
    }

    //指定显示时间
    public static void show(String text, int duration) {
        // duration is passed on as is, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG, as
        // the shortcuts above use.
        ToastManager.getInstance().show(text, duration);
    }

    //短时显示
    public static void showShort(int textId) {
        ToastManager.getInstance().show(textId, Toast.LENGTH_SHORT);
    }

    //长时显示
    public static void showLong(int textId) {
        ToastManager.getInstance().show(textId, Toast.LENGTH_LONG);
    }

    //指定显示时间
    public static void show(int textId, int duration) {
        ToastManager.getInstance().show(textId, duration);
    }

    //取消Toast
    public static void cancel() {
        // Cancels the single shared toast, whichever of the show calls displayed it.
        ToastManager.getInstance().cancel();
    }
}
