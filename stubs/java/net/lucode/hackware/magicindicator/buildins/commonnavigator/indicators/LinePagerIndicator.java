// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom, under the title of
// the current page (its whole width, or its text's in MODE_WRAP_CONTENT), sliding to the next one
// as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;

  private int mode;
  private float lineHeight;
  private float roundRadius;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private List<Integer> colors = new ArrayList<>();
  private List<View> titles = new ArrayList<>();
  private int position;
  private float offset;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF lineRect = new RectF();

  public LinePagerIndicator(Context context) {
    super(context);
    lineHeight = UIUtil.dip2px(context, 3);
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setLineHeight(float lineHeight) {
    this.lineHeight = lineHeight;
  }

  public void setRoundRadius(float roundRadius) {
    this.roundRadius = roundRadius;
  }

  public void setColors(Integer... colors) {
    this.colors = Arrays.asList(colors);
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    this.startInterpolator = startInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    this.endInterpolator = endInterpolator;
  }

  @Override
  public void onPositionDataProvide(List<View> titles) {
    this.titles = titles;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    this.position = position;
    offset = positionOffset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (position >= titles.size()) {
      return;
    }
    View current = titles.get(position);
    View next = titles.get(Math.min(position + 1, titles.size() - 1));
    float left = current.getLeft() + inset(current);
    float right = current.getRight() - inset(current);
    lineRect.set(left + (next.getLeft() + inset(next) - left) * startInterpolator.getInterpolation(offset),
        getHeight() - lineHeight,
        right + (next.getRight() - inset(next) - right) * endInterpolator.getInterpolation(offset),
        getHeight());
    if (!colors.isEmpty()) {
      // The colour is fixed per page here, while the library blends the current and next colours
      // by positionOffset.
      paint.setColor(colors.get(position % colors.size()));
    }
    canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
  }

  /** In MODE_WRAP_CONTENT, the space on each side of a text title's text. */
  private float inset(View title) {
    if (mode != MODE_WRAP_CONTENT || !(title instanceof TextView)) {
      return 0;
    }
    TextView text = (TextView) title;
    return (title.getWidth() - text.getPaint().measureText(text.getText().toString())) / 2;
  }
}
