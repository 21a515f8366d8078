/*
 * Shows one child category's goods in a three-column grid and fetches them from the things-goods
 * API once the page is both prepared and visible. newInstance puts the parent id and the child
 * bean into the arguments. setupViews reads the child back, builds the adapter and scroll
 * listener, marks the page prepared and calls lazyLoad. isVisibleToUser and isPrepared come from
 * BaseChildFragment. The loaded flag allows one request per page, and a failed request clears it
 * so a later lazyLoad can try again. Scroll events go to the hosting ThingPickFragment, so this
 * page needs that fragment as its parent.
 */
package com.calmero.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.util.stat.page.event.EventTracker;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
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
 * A child category's page of the things tab: its goods in the shared goods list, loaded when the
 * page is first shown. The list's scrolling drives the parent's float buttons.
 */
public class ThingPickSubFragment extends BaseChildFragment {
    private RecyclerView recyclerView;
    private GoodsAdapter adapter;
    private ThingsCategoryBean.CategoriesBean.ChildBean child;
    /**
     * Set before the request starts, so a second lazyLoad while the request is running returns
     * early; it is reset only on error.
     */
    private boolean loaded;

    public static ThingPickSubFragment newInstance(String parentId, ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putParcelable(IntentKeys.KEY_BEAN, child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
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
        // Relies on newInstance having stored the bean under KEY_BEAN; without it child is null
        // and the getName call below throws.
        child = getArguments().getParcelable(IntentKeys.KEY_BEAN);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The stat path ends with the child's name, so each child page reports its goods under its
        // own path.
        adapter = new GoodsAdapter(new ArrayList<>(), EventTracker.buildPath(false, "好物", child.getName()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle maps to 0, and any dragging or settling maps to 1, for the parent's float
                // buttons.
                parent().setFloatBtnState(newState == RecyclerView.SCROLL_STATE_IDLE ? 0 : 1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll, passing the number of laid-out children and the last
                // visible position.
                parent().onRecyclerScrolled(layoutManager.getChildCount(), layoutManager.findLastVisibleItemPosition(), recyclerView);
            }
        });
        // Marks the views ready before lazyLoad, so a page that is already visible starts its
        // first load here.
        isPrepared = true;
        lazyLoad();
    }

    private ThingPickFragment parent() {
        // The cast throws ClassCastException if any other fragment hosts this page.
        return (ThingPickFragment) getParentFragment();
    }

    @Override
    protected void lazyLoad() {
        // Waits until the views exist and the page is shown, and returns if a load has already
        // started.
        if (!isVisibleToUser || !isPrepared || loaded) {
            return;
        }
        loaded = true;
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", getArguments().getString("parentId"));
        params.put("cid", child.getId());
        ApiClient.INSTANCE.getThingsGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> adapter.setNewData(result.getData()), e -> {
                    loaded = false;
                    LogUtil.error(String.valueOf(e));
                });
    }
}
