/*
 * Shows one ranked goods list inside SnapUpActivity as the view of SnapUpListContract. initView
 * reads the arguments, wires the adapter and listeners, then calls lazyLoad, which asks the
 * presenter for the list of pageId only while the fragment is visible, prepared, attached and
 * empty. The presenter answers through showLoading, showList, showError and hideLoading. showList
 * splits the goods into one header item holding the first three (or all of them, when there are
 * three or fewer) and one row item per remaining good, and may jump once to the goods named by
 * extraParam. Taps open goods detail tagged with statKey, and scrolling reports exposure.
 */
package com.calmero.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.model.SnapUpListMultiItemPhp;
import com.calmero.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.calmero.shoppingguide.page.rank.contract.SnapUpListContract;
import com.calmero.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.calmero.shoppingguide.util.ExposureReporter;
import com.calmero.shoppingguide.util.intent.GoodsDetailRouter;
import com.calmero.shoppingguide.util.stat.page.event.EventParams;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.calmero.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.IView {
    /**
     * Id of a goods item to scroll to, read from the arguments in initView and compared with each
     * goods id in showList; an empty or null value turns the search off.
     */
    private String extraParam = "";
    private LinearLayoutManager layoutManager;
    /**
     * Host activity, set in onAttach and cleared in onDetach. Every presenter request checks it
     * for null first, while reportExposure and showList use it directly.
     */
    private SnapUpActivity activity;
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String categoryTitle;
    private String statKey;
    private String fromStat;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private SnapUpListMultiAdapter adapter;
    private List<SnapUpListMultiItemPhp> goodsItems = new ArrayList<>();
    private SkeletonScreen skeletonScreen;

    /**
     * Number of adapter items (the header plus the rows) from the latest showList. It stays 0
     * until a list arrives, and reportExposure compares it with the page size.
     */
    private int loadedCount = 0;

    /**
     * Starts at 0 and becomes 1 once a scroll has been scheduled, so later showList calls on this
     * instance never jump again.
     */
    private int scrolledOnce = 0;
    /**
     * Adapter position of the goods matching extraParam. The header takes position 0, so the good
     * at index 5 sits at 5 - 3 + 1 = 3. A value of 0 means no jump.
     */
    private int targetPosition = 0;

    /**
     * These argument keys must match the ones initView reads back.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStat, String extraParam) {
        // The keys and values put here are read back by initView. The stat path goes in through
        // putSerializable and comes out through getString, which works because the value is a
        // String.
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("PAGE_STR_PARAM1", extraParam);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads store the host in the same field, and the cast throws ClassCastException
        // if the host is not a SnapUpActivity.
        this.activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is null, the retry, reload and lazyLoad callbacks skip their presenter
        // requests.
        this.activity = null;
    }

    protected SnapUpListPresenter newPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View rootView) {
        // A missing page id falls back to -1, and a missing page index falls back to 1.
        this.pageId = getArguments().getInt("page_id", -1);
        this.pageName = getArguments().getString("page_name");
        this.pageIndex = getArguments().getInt("page_index", 1);
        // The stat path is built from the caller's path plus a fixed segment. statKey then adds a
        // category label that numbers categories from pageIndex + 1, so index 0 gives label number
        // 1.
        this.fromStat = EventTracker.buildPath(false,
                getArguments().getString("page_from_stat", ""),
                "\u75af\u62a2\u699c\u680f\u76ee\u9875");
        this.categoryTitle = "\u75af\u62a2\u699c\u5206\u7c7b" + (pageIndex + 1);
        this.statKey = EventTracker.buildPath(false, fromStat, categoryTitle);
        this.extraParam = getArguments().getString("PAGE_STR_PARAM1");

        // Pull-to-refresh is off, so the list is fetched only through lazyLoad, the retry button
        // and the adapter's reload.
        swipeToLoadLayout.setRefreshEnabled(false);
        // Retry repeats the lazyLoad request but skips the check for an empty list.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), "" + pageId);
                }
            }
        });


        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // The adapter starts with the initial empty list. showList later builds a new list and
        // passes it in through setNewData.
        adapter = new SnapUpListMultiAdapter(goodsItems, pageId);


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row items occupy adapter positions from 1 onward, so position + 3 gives the
                // rank: position 1 is rank 4. The three header children pick goods 0 to 2 of the
                // header's entity as ranks 1 to 3.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base:
                        openGoodsDetail(position + 3, ((SnapUpListMultiItemPhp) adapter.getData().get(position)).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base:
                        openGoodsDetail(1, ((SnapUpListMultiItemPhp) adapter.getData().get(position)).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base:
                        openGoodsDetail(2, ((SnapUpListMultiItemPhp) adapter.getData().get(position)).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base:
                        openGoodsDetail(3, ((SnapUpListMultiItemPhp) adapter.getData().get(position)).getRankTopSnap().getData().get(2));
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter's reload action sends the same request as the retry button.
        adapter.setOnReloadListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), "" + pageId);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll event, the last visible position is passed along with a page
                // size of 10.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                reportExposure(lastVisiblePosition, 10);
            }
        });
        // isPrepared is set only after the views and adapter are ready, so lazyLoad can fetch.
        // lazyLoad is then called right away to cover a fragment that is already visible.
        isPrepared = true;
        lazyLoad();
    }

    // Reports goods exposure once more items than one page have been loaded
    private void reportExposure(int position, int perCount) {
        try {
            // Exposure is reported only after more than one page has loaded. A header plus 10 rows
            // gives 11 items, which is more than 10 and triggers a report, while 10 items do not.
            // An exception thrown while reporting is caught here and never reaches the scroll
            // callback.
            if (loadedCount > perCount) {
                ExposureReporter.recordExposure(position, "" + loadedCount, perCount,
                        activity.getStatPageType(), activity.getStatPageName(), activity.getStatPageId(),
                        activity.getStatRoute(), recyclerGoodsList);
                ExposureReporter.uploadExposure(0, activity.getStatEventName(), activity.getStatRoute());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Once goods are present, becoming visible again does not trigger another request.
        if (isVisibleToUser && isPrepared && (goodsItems == null || goodsItems.size() == 0) && activity != null) {
            ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), "" + pageId);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showList(SnapUpListItemEntityPhp entity) {
        // Each call starts from a new list, so earlier items are replaced rather than appended.
        goodsItems = new ArrayList<>();
        loadedCount = 0;
        if (entity != null) {
            // The header entity copies the banner, deadline and server time but carries only the
            // header goods.
            SnapUpListItemEntityPhp tempPhp = new SnapUpListItemEntityPhp();
            tempPhp.setBanner(entity.getBanner());
            tempPhp.setDeadline(entity.getDeadline());
            tempPhp.setServer_time(entity.getServer_time());
            List<NormGoodsBean> originDataWraps = entity.getData();
            if (originDataWraps != null && originDataWraps.size() > 0) {
                List<NormGoodsBean> dataWraps = new ArrayList<>();
                int normSize = originDataWraps.size();
                // With five goods, the header holds indexes 0 to 2 and rows hold indexes 3 and 4,
                // giving three items and a loadedCount of 3.
                if (normSize > 3) {
                    // The first three goods form the top-ranking header item
                    SnapUpListMultiItemPhp tempFirst = new SnapUpListMultiItemPhp(1);
                    for (int i = 0; i < 3; i++) {
                        if (!TextUtils.isEmpty(extraParam)
                                && extraParam.equals(originDataWraps.get(i).getId())) {
                            targetPosition = 0;
                        }
                        dataWraps.add(originDataWraps.get(i));
                    }
                    tempPhp.setData(dataWraps);
                    tempFirst.setRankTopSnap(tempPhp);
                    goodsItems.add(tempFirst);
                    for (int i = 3; i < normSize; i++) {
                        if (!TextUtils.isEmpty(extraParam)
                                && extraParam.equals(originDataWraps.get(i).getId())) {
                            targetPosition = i - 3 + 1;
                        }
                        SnapUpListMultiItemPhp temp = new SnapUpListMultiItemPhp(2);
                        temp.setRankListSnap(originDataWraps.get(i));
                        goodsItems.add(temp);
                    }
                    // The adapter receives the new list before the scroll is scheduled, so
                    // targetPosition refers to the data just set.
                    adapter.setNewData(goodsItems);
                    // Scroll once to the goods passed in the arguments
                    if (targetPosition != 0 && scrolledOnce == 0) {
                        scrolledOnce = 1;
                        recyclerGoodsList.postDelayed(() -> {
                            layoutManager.scrollToPositionWithOffset(targetPosition, 0);
                        }, 100L);
                    }
                    // loadMoreEnd marks the list as complete and shows the "no more goods" text,
                    // since the whole list arrives in one response.
                    adapter.loadMoreEnd(
                            activity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = goodsItems.size();
                } else {
                    // With three or fewer goods, everything goes into a single header item.
                    // loadedCount is then 1, so reportExposure never fires for this list.
                    SnapUpListMultiItemPhp tempFirst = new SnapUpListMultiItemPhp(1);
                    for (NormGoodsBean dataWrap : originDataWraps) {
                        dataWraps.add(dataWrap);
                    }
                    tempPhp.setData(dataWraps);
                    tempFirst.setRankTopSnap(tempPhp);
                    goodsItems.add(tempFirst);
                    adapter.setNewData(goodsItems);
                    adapter.loadMoreEnd(
                            activity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = goodsItems.size();
                }

            } else {
                // The empty view is shown both when the goods list is null or empty and when no
                // entity arrives at all.
                loadStatusView.showEmpty();
            }

        } else {
            loadStatusView.showEmpty();
        }
    }

    /**
     * Builds the jump bean from the good's id, image and title, tags it with statKey, and routes
     * to the goods detail page.
     */
    private void openGoodsDetail(int index, NormGoodsBean dataWrap) {
        IntentGoodsDetailBean jumpBean = new IntentGoodsDetailBean();
        jumpBean.setId(dataWrap.getId());
        jumpBean.setImage(dataWrap.getImage());
        jumpBean.setGoodsName(dataWrap.getTitle());
        EventParams tempParams = new EventParams();
        tempParams.setSource("");
        tempParams.setEventRoute(statKey);
        jumpBean.setEventRoute(statKey);
        GoodsDetailRouter.toGoodsDetail(getActivity(), jumpBean);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoading(String message) {
        // Any earlier skeleton is hidden first so repeated calls do not stack screens. A fresh
        // skeleton without shimmer is then laid over loadStatusView.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // The null checks let this run before initView has bound the views or after unbind has
        // cleared them.
        if (loadStatusView != null)
            loadStatusView.showContent();
        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // hideLoading calls showContent, so it has to run before showError; in the reverse order,
        // the error state would be replaced by the content.
        hideLoading();
        loadStatusView.showError();

    }
}
