/*
 * Declares what a half-price goods list screen exposes, on top of ListPageView: its recycler,
 * layout manager and pull-to-refresh layout, the round it shows with that round's label and
 * statistics key, its host activity, and the floating back-to-top button with its current and
 * total page counters.
 */
package com.calmero.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calmero.shoppingguide.model.RushBuyRoundBean;
import com.calmero.shoppingguide.page.list.view.ListPageView;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;

public interface HalfFareGoodsListView extends ListPageView {
    // 页面UI
    BetterRecyclerView getRecyclerView();

    // 下拉刷新页面UI
    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    // 页面信息
    RushBuyRoundBean getRoundBean();

    String getRoundLabel();

    /**
     * In HalfFareNewGoodsListFragment this is a path built by EventTracker.buildPath from the
     * entry source, the column page name and the round label.
     */
    String getStatKey();


    // 回到顶部悬浮按钮实现
    // 悬浮按钮总体容器
    RelativeLayout getFloatBtnLayout();
    // 当前页是第几页容器
    LinearLayout getFloatBtnNumLayout();
    // 当前页数
    TextView getCurrentNumView();
    // 总页数容器
    TextView getTotalNumView();
    // 回到顶部容器
    LinearLayout getFloatBtnToTopLayout();

    Activity getHostActivity();
}
