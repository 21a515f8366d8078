/*
 * Serves a ViewPager from two parallel lists, where the fragment and the title at the same index
 * make one page. The lists must have the same length and order, since the page count follows pages
 * alone.
 */
package com.calmero.shoppingguide.page.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of category pages: one fragment and one tab title a page.
 */
public class TitledPagerAdapter extends FragmentPagerAdapter {

  private final List<? extends Fragment> pages;
  private final List<String> titles;

  public TitledPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> pages, List<String> titles) {
    super(fragmentManager);
    this.pages = pages;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    // The pager calls this only when no fragment exists yet for the position; it then gets the
    // prepared instance.
    return pages.get(position);
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
