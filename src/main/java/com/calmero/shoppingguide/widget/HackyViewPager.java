/*
 * Wraps only ViewPager's intercept step in a try block; all other touch handling is inherited
 * unchanged.
 */
package com.calmero.shoppingguide.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that drops the IllegalArgumentException ("pointerIndex out of range") a multi-touch
 * gesture in a child can make ViewPager throw while it intercepts.
 */
public class HackyViewPager extends ViewPager {

  public HackyViewPager(Context context) {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // Returning false means the pager does not take the gesture, so the event still goes to the
      // child and nothing crashes.
      return false;
    }
  }
}
