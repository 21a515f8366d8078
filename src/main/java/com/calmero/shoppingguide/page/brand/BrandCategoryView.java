/*
 * Implemented by the category fragment, so the presenter reads its identity and widgets through
 * this interface rather than the fragment class. getPageId is the category id the list requests,
 * and getPageFromStat is the route passed to every goods row.
 */
package com.calmero.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * One brand category's list as its presenter sees it: the category it shows (from the fragment's
 * arguments), its lists and background, and its load states.
 */
public interface BrandCategoryView {

  Activity getHostActivity();

  BetterRecyclerView getRecyclerView();

  int getPageId();

  String getPageName();

  String getParam1();

  String getParam2();

  String getPageFromStat();

  ImageView getBackgroundImage();

  RecyclerView getBackRecycler();

  /**
   * The presenter stops this layout's refresh spinner after every request, whether it succeeds or
   * fails.
   */
  SwipeToLoadLayout getSwipeLayout();

  String getPageUrl();

  void showLoading(String msg);

  void hideLoading();

  void showError(Throwable e);

  void showEmpty();

  void setRetryListener();
}
