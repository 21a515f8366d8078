/*
 * Implemented by the brand activity, whose fragment manager the presenter uses for the pager. The
 * tab strip is linked to the pager only after the categories load, and the title's text becomes
 * the statistics source of each category page.
 */
package com.calmero.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.calmero.shoppingguide.base.BaseFgActivity;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The brand page as its presenter sees it: the pager of category lists, its tab strip, the title
 * and top image, and the page's load states.
 */
public interface BrandView {

  void closePage();

  BaseFgActivity getBaseActivity();

  CustomTabLayout getTabLayout();

  HackyViewPager getViewPager();

  TextView getTitleView();

  ImageView getTopBarImage();

  void showLoading(String msg);

  void hideLoading();

  void showError(Throwable e);

  void showEmpty();

  void setRetryListener();
}
