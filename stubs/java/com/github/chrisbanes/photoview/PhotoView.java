// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: an image
// view that zooms under a two-finger pinch.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

  private final ScaleGestureDetector pinch;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        // Zoom is kept between 1x and 3x by scaling the whole view around the pinch focus.
        // PhotoView changes the image matrix instead and also pans and zooms on double-tap.
        float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
        setPivotX(detector.getFocusX());
        setPivotY(detector.getFocusY());
        setScaleX(scale);
        setScaleY(scale);
        return true;
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    pinch.onTouchEvent(event);
    return super.onTouchEvent(event);
  }
}
