/*
 * Gives the presenter the host activity, the intent that started it, the pager, tab strip and tab
 * container to fill, and a back action. The load states come from ListPageView.
 */
package com.calmero.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.calmero.shoppingguide.base.BaseFgActivity;
import com.calmero.shoppingguide.page.list.view.ListPageView;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The half-fare page as its presenter sees it: the pager of rounds, its tab strip and the page's
 * load states.
 */
public interface HalfFareActivityView extends ListPageView {

  void goBack();

  BaseFgActivity getActivity();

  Intent getPageIntent();

  RelativeLayout getTabContainer();

  CustomTabLayout getTabLayout();

  HackyViewPager getViewPager();
}
