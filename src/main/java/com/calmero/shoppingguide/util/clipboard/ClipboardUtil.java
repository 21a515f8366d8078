/*
 * Copies text through the application context, so callers need no Context of their own.
 */
package com.calmero.shoppingguide.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calmero.shoppingguide.GuideApplication;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtil {

  public static void copy(String text) {
    ClipboardManager clipboard = (ClipboardManager) GuideApplication.getContext()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip is labelled "text" and replaces whatever the clipboard held.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
  }
}
