/*
 * Gives NineGatherGoodsPresenter the parts of the 9.9 gather page without its host class. The tag
 * comes from getIntentData, the float button views change as the list scrolls, and the load states
 * report how the first page went.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The nine gather goods list as its presenter sees it: the page's intent, its goods list, pull to
 * refresh, float buttons and load states; its calls go into the page's CompositeDisposable.
 */
public interface NineGatherGoodsView {

    Activity getHostActivity();

    /**
     * Requests added here can be disposed together by the page.
     */
    CompositeDisposable getCompositeDisposable();

    RecyclerView getRecyclerGoodsList();

    Intent getIntentData();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    void showEmpty(String msg);

    void showContent();

    void showError(Throwable throwable);

    void hideLoading();

    void bindRetryClick();
}
