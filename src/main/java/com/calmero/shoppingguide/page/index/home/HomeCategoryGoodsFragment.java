/*
 * Pages through one category's goods into a list the fragment owns. lazyLoad asks for page 1 once
 * the fragment is both set up and visible, and the adapter's load-more callback asks for each
 * later page. loadedPage counts the pages received, and loading allows at most one request in
 * flight; both change only on the main thread. Each reply is appended to goods, the list that the
 * adapter and the span lookup both read.
 */
package com.calmero.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A home category's page: its goods (the shared GoodsAdapter), a page at a time as the list reaches its end, loaded when the
 * page is first shown.
 */
public class HomeCategoryGoodsFragment extends BaseChildFragment {
    /**
     * Shared with the adapter and the span lookup; it is only ever appended to.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private RecyclerView recyclerView;
    private GoodsAdapter adapter;
    private int loadedPage;
    private boolean loading;

    public static HomeCategoryGoodsFragment newInstance(String cid, String name) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("name", name);
        HomeCategoryGoodsFragment fragment = new HomeCategoryGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_category_goods, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_index_home_category_goods);
    }

    @Override
    protected void setupViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // The goods three a row; the load-more row under them, the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 12 goods, positions 0 to 11 take 1 span each and position 12 takes all 3.
                return position < goods.size() ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(goods, EventTracker.buildPath(false, "首页", getArguments().getString("name")));
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        recyclerView.setAdapter(adapter);
        // Set before the call below, which loads only if the page is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // loadedPage == 0 limits this to the first load; later pages come only through load more.
        if (isVisibleToUser && isPrepared && loadedPage == 0) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Scrolling can fire load more again before a reply arrives; this check keeps the same
        // page from being requested twice.
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("cid", getArguments().getString("cid"));
        // Asks for the page after the last one received (1, then 2, and so on); a failure leaves
        // loadedPage unchanged, so the same page is asked for again.
        params.put("page", "" + (loadedPage + 1));
        ApiClient.INSTANCE.getCategoryGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    loadedPage++;
                    goods.addAll(result.getData().getList());
                    adapter.setNewData(goods);
                    // When the API reports no more pages, loadMoreEnd gets the no-more text.
                    if (!result.getData().isHasMore()) {
                        adapter.loadMoreEnd(getString(R.string.load_end_no_more_goods));
                    }
                }, e -> {
                    // Clearing the flag on failure lets the next load-more attempt retry.
                    loading = false;
                    LogUtil.error(String.valueOf(e));
                });
    }
}
