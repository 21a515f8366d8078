/*
 * initParams must run first, because it reads the tag and builds the layout manager, adapter and
 * scroll listener that every load uses. Replies arrive in show, which clears goods on page 1,
 * appends otherwise, and records loadedPage so the load-more callback asks for the next page. A
 * failure on page 1 goes to the error state; a failed later page is only logged and the list stays
 * as it was. Every request is added to the view's CompositeDisposable.
 */
package com.calmero.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IndexHomeEntity;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of the page's tag ("intent_tag") in the shared goods list, three a row, a page at a
 * time as the list reaches its end until the API has no more; loadData starts again from the first
 * page. A tag without goods shows the empty state. The float buttons follow the list: shown once its
 * first goods has scrolled away, "last seen of total" while it scrolls, the way back to the top at rest.
 */
public class NineGatherGoodsPresenter implements NineGoodsPresenter {

    private final NineGatherGoodsView view;
    /**
     * Shared with the adapter, the span lookup and the counter; page 1 clears it in place instead
     * of replacing it.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private GoodsAdapter adapter;
    private GridLayoutManager layoutManager;
    private String tag;
    private int loadedPage;

    public NineGatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void initParams() {
        tag = view.getIntentData().getStringExtra("intent_tag");
        RecyclerView list = view.getRecyclerGoodsList();
        layoutManager = new GridLayoutManager(view.getHostActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the goods, such as the load-more row, take the whole row of 3.
                return position < goods.size() ? 1 : 3;
            }
        });
        list.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(goods, EventTracker.buildPath(false, "9.9", tag));
        // loadedPage is read when the callback fires, so it always asks for the page after the
        // last one shown.
        adapter.setOnLoadMoreListener(() -> loadPage(loadedPage + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exactly one of the two float parts shows at a time: the counter while the list
                // moves, and the back-to-top button once it stops.
                boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getLinearFloatBtnNum().setVisibility(resting ? View.GONE : View.VISIBLE);
                view.getLinearFloatBtnToTop().setVisibility(resting ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position is 0-based and may be the load-more row, so +1 and the min turn it
                // into a count of goods; with 30 goods and the footer at 30 visible, min(31, 30) =
                // 30.
                int last = Math.min(layoutManager.findLastVisibleItemPosition() + 1, goods.size());
                view.getTvFloatBtnNumCurrent().setText(String.valueOf(last));
                view.getTvFloatBtnNumTotal().setText(String.valueOf(goods.size()));
                // A position of -1, when nothing is laid out, also counts as the top.
                boolean atTop = layoutManager.findFirstVisibleItemPosition() <= 0;
                view.getRelativeFloatBtn().setVisibility(atTop ? View.GONE : View.VISIBLE);
            }
        });
        view.getLinearFloatBtnToTop().setOnClickListener(v -> list.scrollToPosition(0));
    }

    @Override
    public void loadData(int type) {
        // Always starts again from page 1, whatever the type.
        loadPage(1);
    }

    private void loadPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        params.put("page", String.valueOf(page));
        view.getCompositeDisposable().add(ApiClient.INSTANCE.getNineTagGoods(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(page, result.getData()), e -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // Page 1 is a full load or a refresh, so its failure replaces the page with
                    // the error state; on later pages the goods already shown stay.
                    if (page == 1) {
                        view.showError(e);
                    } else {
                        LogUtil.error(String.valueOf(e));
                    }
                }));
    }

    private void show(int page, IndexHomeEntity.GoodsPage data) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(data.getList());
        // Set even when the page brought no goods, so the next load more asks for the page after
        // it.
        loadedPage = page;
        // Checked after appending, so an empty later page on a non-empty list still shows the
        // list; only a tag with no goods at all reaches the empty state.
        if (goods.isEmpty()) {
            view.showEmpty("");
            return;
        }
        view.hideLoading();
        adapter.setNewData(goods);
        if (!data.isHasMore()) {
            // Without this call the adapter keeps asking for the next page at the end of the list.
            adapter.loadMoreEnd(view.getHostActivity().getString(R.string.load_end_no_more_goods));
        }
    }
}
