/*
 * Shows one 9.9 category's goods as a single list that each load replaces. lazyLoad loads only
 * while the adapter is still empty. reload is also called by IndexNinePresenter on refresh and
 * swaps in the whole reply with setNewData. The category id and name come from the arguments that
 * newInstance sets, so the fragment must be created through it.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A 9.9 category's page: its goods in the shared goods list, three a row, loaded when the page is
 * first shown and again on reload.
 */
public class NineCategoryGoodsFragment extends BaseChildFragment {
    private RecyclerView recyclerView;
    private GoodsAdapter adapter;

    public static NineCategoryGoodsFragment newInstance(String cid, String name) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("name", name);
        NineCategoryGoodsFragment fragment = new NineCategoryGoodsFragment();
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
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter keeps its own list here, and lazyLoad checks that list through getData() to
        // see whether it is empty.
        adapter = new GoodsAdapter(new ArrayList<>(), EventTracker.buildPath(false, "9.9", getArguments().getString("name")));
        recyclerView.setAdapter(adapter);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // An empty reply leaves the list empty, so the page loads again the next time it is shown.
        if (isVisibleToUser && isPrepared && adapter.getData().isEmpty()) {
            reload();
        }
    }

    /** Loads the category's goods (once the page's views exist). */
    public void reload() {
        // The presenter can call this before the page's views exist; until setupViews runs,
        // adapter is still null.
        if (!isPrepared) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", getArguments().getString("cid"));
        // A failure is only logged, and the goods already shown stay.
        ApiClient.INSTANCE.getNineCategoryGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> adapter.setNewData(result.getData()), e -> LogUtil.error(String.valueOf(e)));
    }
}
