/*
 * loadData shows the loading view and sends the request with empty parameters. show runs on the
 * main thread with the result; errors go straight to showError. A null or empty category list ends
 * in the empty view and leaves the pager without an adapter.
 */
package com.calmero.shoppingguide.page.brand.presenter;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.base.BaseFgActivity;
import com.calmero.shoppingguide.page.brand.BrandCategoryListFragment;
import com.calmero.shoppingguide.page.brand.BrandView;
import com.calmero.shoppingguide.page.goods.TitledPagerAdapter;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.BrandCategoryBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the API for the brand categories, shows the top image, puts one BrandCategoryListFragment a
 * category in the pager and lets the tab strip follow it.
 */
public class BrandPresenterImpl implements BrandPresenter {

  private final BrandView view;

  public BrandPresenterImpl(BrandView view) {
    this.view = view;
  }

  @Override
  public void loadData() {
    view.showLoading("");
    ApiClient.INSTANCE.getBrandCategories(RequestParams.build(new HashMap<>(), view.getBaseActivity()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> show(result.getData()), view::showError);
  }

  private void show(BrandCategoryBean page) {
    List<BrandCategoryBean.Category> categories = page.getList();
    if (categories == null || categories.isEmpty()) {
      view.showEmpty();
      return;
    }
    view.hideLoading();
    BaseFgActivity activity = view.getBaseActivity();
    Glide.with(activity).load(page.getImg()).into(view.getTopBarImage());
    // The title's current text becomes every category page's statistics source, so the title must
    // be set before the result arrives.
    String fromStat = view.getTitleView().getText().toString();
    HackyViewPager pager = view.getViewPager();
    List<BrandCategoryListFragment> pages = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    for (BrandCategoryBean.Category category : categories) {
      // pages.size() taken before the add is this category's pager index: 0 for the first
      // category, 1 for the second.
      pages.add(BrandCategoryListFragment.newInstance(category.getId(), category.getName(), null, null,
          pages.size(), category.getPic(), fromStat));
      // Filled in the same loop, so titles.get(i) always names pages.get(i).
      titles.add(category.getName());
    }
    // The fragments go into the activity's fragment manager, because the pager belongs to the
    // activity.
    pager.setAdapter(new TitledPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
    // Linked after setAdapter, so the strip finds the pages and titles already in place.
    view.getTabLayout().setViewPager(pager);
  }
}
