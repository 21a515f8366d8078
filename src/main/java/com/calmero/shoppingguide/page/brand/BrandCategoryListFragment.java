/*
 * Shows one brand category page: a background image loaded from a URL, a background list, and a
 * pull-to-refresh list with a load-state view. newInstance packs the page arguments into a Bundle.
 * initView unpacks them, loads the background and starts the first load. That load runs only when
 * the fragment is visible, prepared and its list has no adapter yet. Refresh and retry ask the
 * presenter for a page with their own codes, and state changes go through the loading, error and
 * empty methods, which share the skeleton placeholder.
 */
package com.calmero.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.base.BaseFragment;
import com.calmero.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.calmero.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandCategoryView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * The current shimmer placeholder over loadStatusView. It is replaced on each showLoading and
     * hidden by hideLoading.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    private int pageId;
    private String pageName;
    private int pageIndex;
    private int pageNo = 0;
    private String pageFromStat;
    private String param1;
    private String param2;
    private String pageUrl;
    private BrandCategoryPresenter presenter;

    /**
     * Most strings are stored with putSerializable, yet initView reads them back with getString;
     * this works because each stored value is a String.
     */
    public static BrandCategoryListFragment newInstance(int pageId,
                                                        String pageName,
                                                        String param1,
                                                        String param2,
                                                        int pageIndex,
                                                        String pageUrl,
                                                        String pageFromStat) {
        final Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFromStat);
        args.putString("page_url", pageUrl);
        final BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        setRetryListener();
        // Defaults are -1 for a missing page id and 1 for a missing index.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        param1 = getArguments().getString("PAGE_STR_PARAM1");
        param2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat path gets the one-based position, so pageIndex 0 becomes "1".
        pageFromStat = EventTracker.buildPath(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");
        // The fallback drawable is shown whenever pageUrl fails to load.
        Glide
                .with(getContext())
                .load(pageUrl)
                .error(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // Must be set before loadData, whose guard returns early while isPrepared is false.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Read the arguments again if the page name has not been loaded yet
        if (isHidden && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            param1 = getArguments().getString("PAGE_STR_PARAM1");
            param2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }
    }

    @Override
    protected void onHiddenChange() {
        super.onHiddenChange();
        if (isHidden) {
        }
    }

    @Override
    protected void loadData() {
        // Returns early unless the page is both visible to the user and prepared by initView, so a
        // later call is needed for the load to happen.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            // Once the list has an adapter, data has already been set, so repeated visibility
            // changes don't reload. It also requires a non-null activity.
            if (recyclerList.getAdapter() == null && activity != null) {
                presenter.loadData();
                presenter.loadPage(70004);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandCategoryPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests code 70001, while the first load uses 70004 and retry uses
        // 70002.
        presenter.loadPage(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
    }

    @Override
    public String getPageFromStat() {
        return pageFromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        // Hides any current skeleton first so two skeletons never stack. The new one shimmers over
        // loadStatusView with a 1000 ms cycle at a 30 degree angle.
        hideLoading();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        // Both null checks cover calls made before showLoading has run or after unbind.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Removes the skeleton first; the showContent done by hideLoading is then replaced by the
        // error state. showEmpty works the same way.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry asks the presenter for code 70002 directly, without the visibility and
                    // adapter checks in loadData.
                    presenter.loadPage(70002);
                }
            });
        }
    }
}
