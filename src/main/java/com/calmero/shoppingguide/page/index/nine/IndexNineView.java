/*
 * Lets IndexNinePresenter build the 9.9 tab without its host class. The presenter fills the
 * navigation list, tab strip and pager through the getters, stops pull to refresh, and reports
 * each result through showEmpty, hideLoading or showError.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The 9.9 tab as IndexNinePresenter sees it: the host, the navigation list, the category tabs and
 * pages, the pull to refresh and the tab's load states.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * Holds the category pages that the presenter puts in the pager.
     */
    FragmentManager getSupportFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void showEmpty(String msg);

    void showContent();

    void showError(Throwable throwable);

    void hideLoading();

    void bindRetryClick();
}
