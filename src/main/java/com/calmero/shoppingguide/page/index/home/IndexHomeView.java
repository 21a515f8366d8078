/*
 * Lets IndexHomePresenter work on the home tab without knowing the fragment class. The presenter
 * sets these views' text, visibility, adapters and click listeners only through the getters.
 */
package com.calmero.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmero.shoppingguide.widget.HackyViewPager;
import com.calmero.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * What IndexHomePresenter reaches of the home tab: the host, the fragment and its views.
 */
public interface IndexHomeView {

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * Its child fragment manager holds the category pages.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    /**
     * Shows the category names in the same order as the pager's pages.
     */
    MyGridView getPopGridView();

    LinearLayout getFloatLayout();

    LinearLayout getFloatCloseLayout();

    SuperDraweeView getFloatContentView();

    void resetFloatAlpha();
}
