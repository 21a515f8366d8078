/*
 * ImageView that clips itself to a rounded rectangle in onDraw once setCornerRadii has been
 * called. Until then it draws like a plain image view.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that clips its picture to rounded corners.
 */
public class SuperDraweeView extends AppCompatImageView {

  private final Path clip = new Path();
  private final RectF bounds = new RectF();
  private float[] radii;

  public SuperDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Corner radii in px, clockwise from the top left. */
  public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
    // Path.addRoundRect takes eight values, an x and a y radius for each corner, so each radius is
    // doubled to keep the corners circular.
    radii = new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    // Redraws so the new radii show at once.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (radii != null) {
      clip.reset();
      // The bounds are taken at each draw, so a resized view clips to its current size. The clip
      // covers the whole view, padding included.
      bounds.set(0, 0, getWidth(), getHeight());
      clip.addRoundRect(bounds, radii, Path.Direction.CW);
      canvas.clipPath(clip);
    }
    super.onDraw(canvas);
  }
}
