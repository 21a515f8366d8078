/*
 * Builds one plain-text ACTION_SEND intent and starts it wrapped in a chooser titled with the
 * share title; the user's pick happens outside this code. The class holds no fields, so all
 * callers share INSTANCE.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares through Android's own share sheet (an ACTION_SEND text intent in a chooser): the user
 * picks the app there. A web share reports start, then result once handed over, or error when
 * no app takes it. The thumbnail stays unused: a text share intent carries no picture.
 */
public class ShareUtil {

  private static final ShareUtil INSTANCE = new ShareUtil();

  public static ShareUtil getInstance() {
    return INSTANCE;
  }

  public void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String description,
      Bitmap thumb, UMShareListener listener) {
    // onStart is always reported first. onResult only means the chooser was started, not that an
    // app finished the share, and it is skipped when starting throws.
    listener.onStart(media);
    // A null or empty description drops its line: title "T" and url "U" give "T\nU".
    String text = description == null || description.isEmpty() ? title + "\n" + url
        : title + "\n" + description + "\n" + url;
    try {
      send(activity, title, text);
      listener.onResult(media);
    } catch (ActivityNotFoundException e) {
      listener.onError(media, e);
    }
  }

  /** The text alone: the picture's address is not a stream other apps can read. */
  public void shareText(Activity activity, String text, String imageUrl) {
    try {
      // There is no subject and no chooser title here. A missing target is swallowed because this
      // method has no listener to report to.
      send(activity, null, text);
    } catch (ActivityNotFoundException e) {
      // no app takes text here
    }
  }

  private static void send(Activity activity, String title, String text) {
    Intent send = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(send, title));
  }
}
