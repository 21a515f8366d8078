/*
 * Robolectric tests of three detail helpers: the two-way order status mapping, the dot indicator
 * kept in step with a ViewPager, and saving a view as an image file under external storage.
 */
package com.calmero.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1453024.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailUtilTest {

  private final Activity activity = Robolectric.setupActivity(Activity.class);

  @Test
  public void orderStatusMapsBothWays() {
    assertEquals("HAS_PAID", OrderStatusUtil.fromStatusLabel("已付款"));
    assertEquals("HAS_LOSE_EFFICACY", OrderStatusUtil.fromStatusLabel("已失效"));
    // An unknown label and null both map to the empty string rather than throwing.
    assertEquals("", OrderStatusUtil.fromStatusLabel("未知"));
    assertEquals("", OrderStatusUtil.fromStatusLabel(null));
    // Only HAS_LOSE_EFFICACY with the flag true has a label here. The same code with false, and
    // other codes, give an empty string.
    assertEquals("--", OrderStatusUtil.toStatusLabel("HAS_LOSE_EFFICACY", true));
    assertEquals("", OrderStatusUtil.toStatusLabel("HAS_LOSE_EFFICACY", false));
    assertEquals("", OrderStatusUtil.toStatusLabel("HAS_PAID", true));
  }

  @Test
  public void pagerIndicatorWidensTheSelectedDot() {
    ViewPager pager = new ViewPager(activity);
    // A three-page adapter of bare TextViews, enough for the pager to report its count and
    // selection to the indicator.
    pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() { return 3; }
      @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
      @Override public Object instantiateItem(ViewGroup container, int position) {
        View page = new TextView(activity);
        container.addView(page);
        return page;
      }
      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    LinearLayout dots = new LinearLayout(activity);
    pager.addOnPageChangeListener(new DetailPagerIndicator(activity, pager, dots,
        R.drawable.shape_view_pager_dot_normal, R.drawable.shape_view_pager_dot_selected));
    // The dots are checked after setContentView: one dot per page, with the first page's dot the
    // widest.
    activity.setContentView(pager);
    assertEquals(3, dots.getChildCount());
    assertTrue(dots.getChildAt(0).getLayoutParams().width > dots.getChildAt(1).getLayoutParams().width);

    pager.setCurrentItem(2);
    // Moving to page 2 shrinks dot 0 back to the width of dot 1 and widens dot 2.
    assertEquals(dots.getChildAt(0).getLayoutParams().width, dots.getChildAt(1).getLayoutParams().width);
    assertTrue(dots.getChildAt(2).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
  }

  @Test
  public void viewIsSavedAsImageUnderExternalStorage() {
    TextView view = new TextView(activity);
    view.setText("海报");
    // An exact 200 by 100 measure and layout give the view a size, since a view with zero size has
    // nothing to draw.
    view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 200, 100);
    ViewToPngUtil.saveViewAsPng(view, activity, 80, null);
    File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
    assertEquals(1, saved.length);
    assertTrue(saved[0].getName().startsWith("screenshot_") && saved[0].length() > 0);
  }
}
