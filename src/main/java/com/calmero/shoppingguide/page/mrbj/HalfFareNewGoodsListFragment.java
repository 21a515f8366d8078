/*
 * Shows the goods of one half-price round as a vertical list with pull-to-refresh. It uses a
 * skeleton placeholder while loading and a status view for the error and empty states. newInstance
 * packs the round, page index and entry source into arguments. inflateRootView, or onVisible if
 * those arguments have not been read yet, turns them into the round label and a statistics key.
 * Loading goes to HalfFareFragmentPresenter with one request code for the first load, another for
 * refresh and another for retry. The floating back-to-top views are borrowed from
 * HalfFareNewActivity's static getters.
 */
package com.calmero.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.base.BaseFragment;
import com.calmero.shoppingguide.model.RushBuyRoundBean;
import com.calmero.shoppingguide.page.mrbj.presenter.HalfFareFragmentPresenter;
import com.calmero.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.calmero.shoppingguide.util.recycler.SpaceItemDecoration;
import com.calmero.shoppingguide.util.stat.page.StatPageUtil;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareGoodsListView {
    // UIS 页面控件
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    // Values 页面值
    String pageTag;
    /**
     * Begins as the raw entry source, then is rebuilt by EventTracker.buildPath from that source
     * and the column page name.
     */
    String fromStat;
    // 骨架屏
    private SkeletonScreen skeletonScreen;
    // LayoutManager
    private LinearLayoutManager layoutManager;
    // Round信息
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Round label. It is null until the arguments are read, and onVisible uses that null as its
     * signal to read them.
     */
    private String roundShow;
    private String statKey;
    private int pageIndex;
    // 初始化状态
    private int pendingState = 0;
    // Presenter
    private HalfFareListPresenter presenter;

    /**
     * pageIndex is stored as a boxed Integer and fromStat as a String, and getInt and getString
     * read them back because those getters cast the stored object. A null fromStat comes back as
     * "" through the getString default.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);

        // The arguments must hold a round, because a null page_obj makes getRound_show throw
        // NullPointerException.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // 其他统计页信息
        fromStat = EventTracker.buildPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        // Concatenation turns a null round_show into the text "null" for pageTag.
        pageTag = roundShow + "";
        statKey = EventTracker.buildPath(false, fromStat, pageTag);
    }

    @Override
    protected void initView() {
        // Set before the first load so that a failing load can already be retried.
        setRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));

        // 初始化 调用数据接口
        isPrepared = true;
        // isPrepared is set first because loadData proceeds only when the fragment is prepared,
        // visible to the user and has its recycler. If the fragment is not visible yet, this call
        // does nothing.
        loadData();

        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 参数尚未读取时重新读取
        if (roundShow == null) {
            // Repeats inflateRootView's argument reading for the case where the fragment becomes
            // visible before that method has run.
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            // 其他统计页信息
            fromStat = EventTracker.buildPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            pageTag = roundShow + "";
            statKey = EventTracker.buildPath(false, fromStat, pageTag);
        }
        // Failures inside event tracking are swallowed so that they cannot stop the page from
        // being shown.
        try {
            EventTracker.onEvent(activity.getApplicationContext(), "click", pageTag, fromStat, "normal", null);
        } catch (Exception e) {
            // ignore
        }

        StatPageUtil.onPageStart(activity.getApplicationContext(), "" + roundShow);
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
        }
    }
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
                // Sets the presenter's position to 1 first. With no adapter yet it starts the
                // first load. With an adapter already set, it overwrites the position with the
                // last visible row, for example 6 when rows 0 to 6 are on screen, or -1 when none
                // are.
                presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // The first load is skipped while no activity is attached.
                if (getActivity() != null) {
                    presenter.prepare();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    // 初始化 Presenter
    @Override
    public void initPresenter() {
        // Passes this fragment to the presenter as the HalfFareGoodsListView it works with.
        presenter = new HalfFareFragmentPresenter(this);
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    // 获取页面UI
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    // 获取当前Round信息
    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundLabel() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    // 获取下拉刷新控件
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating-button views belong to HalfFareNewActivity and come from its static fields.
        // This getter and the four below return null before its initView or after its onDestroy.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return HalfFareNewActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return HalfFareNewActivity.getFloatBtnToTopLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, whereas the first load uses 70004 and retry
        // uses 70002.
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String message) {
        // Clears any earlier skeleton and shows content before binding a new skeleton over
        // loadStatusView, so a repeated call does not leave the old skeleton on screen. Shimmer is
        // turned off, so the skeleton layout shows without animation.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The skeleton is hidden first, because otherwise it would stay on top of the error view.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        // The skeleton is hidden first here too, so the empty view is not covered by it.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry reloads with code 70002.
            loadStatusView.setRetryClickListener(v -> presenter.loadData(70002));
        }
    }
}
