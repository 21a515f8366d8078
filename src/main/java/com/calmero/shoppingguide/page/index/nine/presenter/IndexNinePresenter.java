/*
 * Makes one getNineHome request per load and lets show decide what to build from the reply. pages
 * also serves as the first-load flag: while it is empty, show creates one fragment per category
 * and sets up the pager. Once it is filled, a later load only rebuilds the navigation list and
 * reloads the page the pager is on, so the category tabs stay as they were after the first
 * success. Both success and failure stop the pull-to-refresh indicator.
 */
package com.calmero.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.page.goods.TitledPagerAdapter;
import com.calmero.shoppingguide.page.index.nine.IndexNineView;
import com.calmero.shoppingguide.page.index.nine.NineCategoryGoodsFragment;
import com.calmero.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.calmero.shoppingguide.util.intent.route.IntentNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.IndexHomeEntity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.NineEntity;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab's work: its navigation entries in the top list (a tap opens the entry's goods in
 * NineGatherGoodsListActivity) and its categories as tabs and pages, the first time they load; a
 * refresh loads the entries again and the shown category's goods.
 */
public class IndexNinePresenter {
    private final IndexNineView view;
    private final List<NineCategoryGoodsFragment> pages = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /** 70002 first load and retry, 70001 refresh. */
    public void loadData(int type) {
        ApiClient.INSTANCE.getNineHome(RequestParams.build(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> show(result.getData()), e -> {
                    // On failure the indicator stops and showError receives the error, on a first
                    // load and on a refresh alike.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.showError(e);
                });
    }

    public void refresh() {
        loadData(70001);
    }

    /** A pushed address: its web page. */
    public void loadByUrl(String url) {
        // Builds the web page request in the same way as the home presenter's openUrl.
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        IntentNavigator.toWebPage(view.getHostActivity(), true, null, bean);
    }

    private void show(NineEntity nine) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        // With no categories the page shows the empty state, even if navigation entries came back,
        // and nothing else is updated.
        if (nine.getCategories().isEmpty()) {
            view.showEmpty("");
            return;
        }
        view.hideLoading();
        // Runs on every successful load, and each time sets a new layout manager and adapter.
        showNavigation(nine.getNavigation());
        if (!pages.isEmpty()) {
            // For example, after a refresh while the pager is on position 2, only the third
            // category reloads; the other pages keep their goods, and the pages are not rebuilt
            // even if the categories differ.
            pages.get(view.getViewPager().getCurrentItem()).reload();
            return;
        }
        List<String> titles = new ArrayList<>();
        for (IndexHomeEntity.Category category : nine.getCategories()) {
            // pages and titles keep the API's category order, which is also the order of the pager
            // and the tabs.
            pages.add(NineCategoryGoodsFragment.newInstance(category.getCid(), category.getName()));
            titles.add(category.getName());
        }
        // The pages are held by the host's support fragment manager.
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getSupportFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showNavigation(List<NineEntity.Navigation> entries) {
        RecyclerView recycler = view.getNavigationRecycler();
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<NineEntity.Navigation, BaseViewHolder> adapter =
                new BaseQuickAdapter<NineEntity.Navigation, BaseViewHolder>(R.layout.item_nine_navigation, entries) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineEntity.Navigation item) {
                        helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
                        ImageView image = helper.getView(R.id.img_nine_navigation_pic);
                        Glide.with(image.getContext()).load(item.getImage()).into(image);
                    }
                };
        // position indexes entries, the list given to the adapter, so the intent carries the
        // tapped entry's title and tag; NineGatherGoodsPresenter reads the tag back from
        // intent_tag.
        adapter.setOnItemClickListener((a, v, position) -> view.getHostActivity().startActivity(
                new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", entries.get(position).getTitle())
                        .putExtra("intent_tag", entries.get(position).getTag())));
        recycler.setAdapter(adapter);
    }
}
