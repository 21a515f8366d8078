/*
 * Builds one TextView tab per adapter page inside a single LinearLayout, the scroll view's only
 * child, and keeps the pager and the tabs in step. A tab tap sets the pager's item, and the
 * pager's onPageSelected calls select, which restyles every tab and scrolls. select is the one
 * place where tab styles are applied, so setViewPager and setTabTextSize both end by calling it
 * with the pager's current item. Call setViewPager after the pager has its adapter; calling it
 * again rebuilds the tabs for the new pager.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.dataoke.shoppingguide.app1453024.R;

/**
 * A scrolling strip of text tabs, one a page of a ViewPager, titled by the adapter's page titles. A
 * tap on a tab shows its page; the shown page's tab takes the selected text size and colour and
 * scrolls into view, scrollOffset dp from the strip's left edge where the tab still shows whole. The
 * titles' colours are the layout's android:textColor (its selected state for the shown tab), else
 * colorPrimary and color_text_dark.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

  private final LinearLayout strip;
  private ViewPager viewPager;
  private float textSize = 14;
  private float selectedTextSize = 14;
  private int scrollOffset;
  /**
   * Shared by every tab; whether a tab gets the selected colour follows from its selected state,
   * which select sets.
   */
  private final ColorStateList textColors;

  public CustomTabLayout(Context context) {
    this(context, null);
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    strip = new LinearLayout(context);
    addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
    ColorStateList given = attributes.getColorStateList(0);
    attributes.recycle();
    // The selected state set comes first because a ColorStateList takes the first entry that
    // matches, and the empty set matches every state.
    textColors = given != null ? given : new ColorStateList(new int[][] {SELECTED_STATE_SET, EMPTY_STATE_SET},
        new int[] {ContextCompat.getColor(context, R.color.colorPrimary), ContextCompat.getColor(context, R.color.color_text_dark)});
  }

  /** Text sizes in sp of the other tabs and of the selected one. */
  public void setTabTextSize(float textSize, float selectedTextSize) {
    this.textSize = textSize;
    this.selectedTextSize = selectedTextSize;
    // Before a pager is set there are no tabs to restyle; the new sizes are applied when
    // setViewPager calls select.
    if (viewPager != null) {
      select(viewPager.getCurrentItem());
    }
  }

  public void setScrollOffset(int scrollOffset) {
    this.scrollOffset = scrollOffset;
  }

  public void setViewPager(ViewPager pager) {
    // Detaching from the old pager keeps its page changes from restyling tabs that now belong to
    // the new one.
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(this);
    }
    viewPager = pager;
    pager.addOnPageChangeListener(this);
    strip.removeAllViews();
    PagerAdapter adapter = pager.getAdapter();
    int padding = DisplayUtils.dp2px(12);
    for (int i = 0; i < adapter.getCount(); i++) {
      TextView tab = new TextView(getContext());
      tab.setText(adapter.getPageTitle(i));
      tab.setGravity(Gravity.CENTER);
      tab.setTextColor(textColors);
      tab.setPadding(padding, 0, padding, 0);
      final int position = i;
      // The listener reads the viewPager field at click time, and position is a final copy of i,
      // so each tab keeps its own index.
      tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
      strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    select(pager.getCurrentItem());
  }

  private void select(int position) {
    for (int i = 0; i < strip.getChildCount(); i++) {
      TextView tab = (TextView) strip.getChildAt(i);
      boolean selected = i == position;
      tab.setSelected(selected);
      tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
    }
    // A position past the last tab, as with an empty adapter, skips the scroll.
    if (position < strip.getChildCount()) {
      View tab = strip.getChildAt(position);
      // Worked example: a tab at left 300 and right 420 px, a 40 px offset and a view 360 px wide.
      // x = min(300, 260) = 260, then max(260, 420 - 360 = 60) = 260, so the tab sits 40 px from
      // the left edge. A negative offset gives x = left.
      int x = Math.min(tab.getLeft(), tab.getLeft() - DisplayUtils.dp2px(scrollOffset));
      smoothScrollTo(Math.max(x, tab.getRight() - getWidth()), 0);
    }
  }

  @Override
  public void onPageSelected(int position) {
    select(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
