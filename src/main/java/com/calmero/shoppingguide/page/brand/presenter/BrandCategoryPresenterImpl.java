/*
 * loadData must run before loadPage, because show gives results to the adapter that loadData
 * creates. Each loadPage asks for the category's brands and ends the pull-to-refresh state
 * whatever the outcome. A null or empty list shows the empty view; any other list replaces the one
 * shown.
 */
package com.calmero.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.calmero.shoppingguide.page.brand.BrandCategoryView;
import com.calmero.shoppingguide.page.brand.adapter.BrandAdapter;
import com.dtk.lib_base.entity.BrandBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One brand category's list: the brands of the fragment's category (the API's first page), each
 * with its goods. A first load and a retry show the loading view; a refresh shows the pull's own.
 */
public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {

  private static final int REFRESH = 70001;

  private final BrandCategoryView view;
  private BrandAdapter adapter;

  public BrandCategoryPresenterImpl(BrandCategoryView view) {
    this.view = view;
  }

  @Override
  public void loadData() {
    view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
    adapter = new BrandAdapter(view.getPageFromStat());
    view.getRecyclerView().setAdapter(adapter);
  }

  @Override
  public void loadPage(int type) {
    // A refresh already shows the swipe layout's own spinner, so the loading view is skipped only
    // for it. Any other type, such as 70004 or 70002, shows the loading view.
    if (type != REFRESH) {
      view.showLoading("");
    }
    Map<String, String> params = new HashMap<>();
    params.put("cid", String.valueOf(view.getPageId()));
    // Always page 1, so a refresh reloads the same first page.
    params.put("page", "1");
    // The request runs on the io scheduler and its result arrives on the main thread, where the
    // views are changed.
    ApiClient.INSTANCE.getBrandList(RequestParams.build(params, view.getHostActivity()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> show(result.getData()), e -> {
          // The spinner is stopped on error as well; otherwise a failed refresh would keep
          // spinning.
          view.getSwipeLayout().setRefreshing(false);
          view.showError(e);
        });
  }

  private void show(List<BrandBean> brands) {
    view.getSwipeLayout().setRefreshing(false);
    // Checked before hideLoading, so an empty result replaces the loading view with the empty view
    // directly.
    if (brands == null || brands.isEmpty()) {
      view.showEmpty();
      return;
    }
    view.hideLoading();
    // setNewData replaces the whole list, so a refresh that returns fewer brands drops the missing
    // ones.
    adapter.setNewData(brands);
  }
}
