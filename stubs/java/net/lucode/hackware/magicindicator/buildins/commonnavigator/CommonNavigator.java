// Stand-in for MagicIndicator's CommonNavigator: a row of titles from its adapter (scrolling, or
// sharing the width in adjust mode) with the adapter's indicator drawn over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

  private CommonNavigatorAdapter adapter;
  private boolean adjustMode;
  private HorizontalScrollView scrollView;
  private IPagerIndicator indicator;
  private final List<View> titles = new ArrayList<>();
  private int current;

  public CommonNavigator(Context context) {
    super(context);
  }

  public void setAdjustMode(boolean adjustMode) {
    this.adjustMode = adjustMode;
  }

  /**
   * Only stores the adapter, so titles are built just in onAttachToMagicIndicator, unlike the
   * library, which rebuilds on setAdapter once attached.
   */
  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
  }

  /** Builds the titles and the indicator; MagicIndicator calls it when the navigator is set. */
  public void onAttachToMagicIndicator() {
    removeAllViews();
    titles.clear();
    Context context = getContext();
    LinearLayout titleContainer = new LinearLayout(context);
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      View title = (View) adapter.getTitleView(context, i);
      titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
          : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      titles.add(title);
    }
    FrameLayout frame = new FrameLayout(context);
    frame.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    indicator = adapter == null ? null : adapter.getIndicator(context);
    if (indicator != null) {
      indicator.onPositionDataProvide(titles);
      frame.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    scrollView = new HorizontalScrollView(context);
    scrollView.setFillViewport(true);
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    onPageSelected(current);
    onPageScrolled(current, 0, 0);
  }

  public void onPageSelected(int position) {
    current = position;
    for (int i = 0; i < titles.size(); i++) {
      IPagerTitleView title = (IPagerTitleView) titles.get(i);
      if (i == position) {
        title.onSelected(i, titles.size());
      } else {
        title.onDeselected(i, titles.size());
      }
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int count = titles.size();
    // leftToRight is always true here, whichever way the pager moves, while the library works the
    // direction out from successive offsets.
    if (position + 1 < count) {
      ((IPagerTitleView) titles.get(position)).onLeave(position, count, positionOffset, true);
      ((IPagerTitleView) titles.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
    }
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    // Keeps the title being scrolled to in the middle of a strip wider than the screen.
    if (!adjustMode && position < count) {
      View title = titles.get(position);
      scrollView.scrollTo(title.getLeft() + (int) (title.getWidth() * positionOffset)
          - (scrollView.getWidth() - title.getWidth()) / 2, 0);
    }
  }
}
