/*
 * Shows a home-page tab with a top navigation list, a custom tab strip and a view pager, whose
 * content an IndexNinePresenter builds from the views it pulls through the IndexNineView getters.
 * initView inflates the layout and finds the swipe, coordinator and app bar views. setupViews then
 * adds the tab strip, wires refresh, stores the floating-button views in static fields, marks the
 * fragment prepared and calls lazyLoad, which asks the presenter for data only while the pager has
 * no adapter. The app bar offset decides whether pull-to-refresh is allowed, and load states are
 * shown on loadStatusView.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.stat.page.StatPageUtil;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Static, so every instance shares it: whichever instance ran initView last owns it, and both
     * the offset listener and getSwipeToLoadLayout use that one view.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private LinearLayout indexNineTopBase;
    private IndexNinePresenter presenter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Last offset reported by the app bar, shared by all instances; 0 means fully expanded and
     * negative values mean scrolled up, which is what the refresh switch tests.
     */
    public static int verticalOffset = 0;
    private String url = "";
    private boolean loadedFromIntent = false;
    private CustomTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    /**
     * These floating-button views are static and reassigned by each setupViews, so the static
     * getters return the views of the most recently set-up instance, or null before any has run.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * The tag is kept in the fragment arguments, which the platform restores when it recreates the
     * fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Not an override here; it returns false only for the back key and true for every other key
     * code.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four @Bind fields, which is why the status callbacks below check
        // loadStatusView for null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        StatPageUtil.onPageStart(activity.getApplicationContext(), "");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexNineTopBase = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top area below the status bar.
        indexNineTopBase.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void setupViews() {
        // Needs rootView, swipeToLoadLayout and appBarLayout from initView and the bound
        // indicatorBase and loadStatusView; if loadStatusView is null at this point, no retry
        // listener is ever attached.
        bindRetryClick();
        View indicatorTabBase = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(indicatorTabBase);
        // The tab strip is searched inside indicatorBase, so it is found only after the inflated
        // layout has been added.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        //首页tab设置下拉刷新失效
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // For example, offset 0 enables refresh, while -40 after scrolling up disables it,
                // so a pull refreshes only when the app bar is fully expanded.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad is called, or its guard would skip the first
        // load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        String type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Both the type extra and the serialized bean must be present, otherwise the intent is
        // ignored; the presenter must already exist, or the loadByUrl call fails with a
        // NullPointerException.
        if (type != null && intentDataBean != null) {
            url = intentDataBean.getUrl();
            loadedFromIntent = true;
            if (loadedFromIntent) {
                presenter.loadByUrl(url);
                loadedFromIntent = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only once, when visible and the views are ready
        if (isVisibleToUser && isPrepared) {
            try {
                // Once the pager has an adapter, further calls request nothing; any exception
                // raised by the check or the load is caught and dropped here.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception error) {
            }
        }
    }


    //*************************view********************************

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments added through it are nested in this fragment
        // rather than in the activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    //*************************Swipe刷新加载********************************

    @Override
    public void onRefresh() {
        // Only reached while refresh is enabled, which the offset listener limits to a fully
        // expanded app bar.
        presenter.refresh();
    }

    //*************************状态回调********************************

    @Override
    public void showEmpty(String msg) {
        // The message is not shown; only the empty state is switched on, and the null check covers
        // calls made after onDestroyView unbound the view.
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is not inspected; every error shows the same error state.
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.hideLoading();
        }
    }

    @Override
    public void bindRetryClick() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard skips the click if createPresenter has not run yet; a retry
                    // repeats the same loadData(70002) request that lazyLoad makes.
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
}
