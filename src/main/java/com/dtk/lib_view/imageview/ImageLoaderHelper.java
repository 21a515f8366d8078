/*
 * Glide front end for SuperDraweeView. Corner radii are given in dp, converted to px and set on
 * the view, and then Glide loads the URL into it.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.util.display.DisplayUtils;

/**
 * Loads pictures from URLs into image views with Glide.
 */
public class ImageLoaderHelper {

  private final Context context;

  private ImageLoaderHelper(Context context) {
    // Keeps the application context, so a helper held longer than a page does not hold that
    // activity. Glide requests are then tied to the application, not to a page's lifecycle.
    this.context = context.getApplicationContext();
  }

  public static ImageLoaderHelper getInstance(Context context) {
    // Creates a new helper on every call; no instance is shared.
    return new ImageLoaderHelper(context);
  }

  /** The picture with all four corners rounded by radiusDp. */
  public void loadRoundImage(String url, SuperDraweeView view, float radiusDp) {
    loadCornerImage(url, view, radiusDp, radiusDp, radiusDp, radiusDp);
  }

  /** The picture with each corner rounded by its own radius in dp, clockwise from the top left. */
  public void loadCornerImage(String url, SuperDraweeView view, float topLeft, float topRight,
      float bottomRight, float bottomLeft) {
    // The radii are set before the load starts, so the clip is already in place when Glide's
    // picture is drawn.
    view.setCornerRadii(DisplayUtils.dp2px(topLeft), DisplayUtils.dp2px(topRight),
        DisplayUtils.dp2px(bottomRight), DisplayUtils.dp2px(bottomLeft));
    Glide.with(context).load(url).into(view);
  }
}
