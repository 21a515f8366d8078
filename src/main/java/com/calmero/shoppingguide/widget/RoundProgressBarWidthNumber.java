/*
 * Uses ProgressBar only for its progress and max, and draws its own look: a full ring, a progress
 * arc over it, and the percentage in the centre. One Paint is reused across draws.
 */
package com.calmero.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.calmero.shoppingguide.util.display.DisplayUtils;

/**
 * A horizontal progress bar drawn as a ring, with the percentage in its middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  /**
   * The stroke width in px, fixed at 4 dp when the view is built.
   */
  private final int ringWidth = DisplayUtils.dp2px(4.0);

  public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
    // The horizontal style makes the bar determinate, so getProgress and getMax hold real values.
    super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(DisplayUtils.dp2px(14.0));
  }

  public String getPercentText() {
    // Integer division truncates: 33 of 200 gives 16%. A max of 0 gives 0% instead of dividing by
    // zero.
    return (getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%";
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // A stroke is centred on its path, so insetting by half its width keeps the ring inside the
    // padding.
    float half = ringWidth / 2f;
    oval.set(getPaddingLeft() + half, getPaddingTop() + half,
        getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(ringWidth);
    paint.setColor(0xFFDDDDDD);
    canvas.drawArc(oval, 0, 360, false, paint);
    paint.setColor(0xFFFF4A3D);
    // Starts at -90 degrees (the top) and sweeps clockwise by progress/max of 360: 50 of 200 gives
    // 90 degrees.
    canvas.drawArc(oval, -90, getMax() > 0 ? 360f * getProgress() / getMax() : 0, false, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xFF333333);
    // Subtracting half of ascent plus descent moves the baseline so that the text's middle, not
    // its baseline, sits on the centre.
    float y = oval.centerY() - (paint.descent() + paint.ascent()) / 2;
    canvas.drawText(getPercentText(), oval.centerX(), y, paint);
  }
}
