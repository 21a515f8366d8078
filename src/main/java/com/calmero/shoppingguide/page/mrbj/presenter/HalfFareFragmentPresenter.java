/*
 * Drives one round's goods list. prepare must run first because it creates the adapter and the
 * scroll listener that loadData's results and updatePosition use. loadData asks the API for the
 * goods of the view's round. On the main thread it stops any pull refresh, then shows the empty
 * view or hides loading and replaces the list. Every scroll calls updatePosition with the last
 * visible position. That rewrites the counter, shows the float buttons only once the first item
 * has scrolled away, and sets the to-top tap.
 */
package com.calmero.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.calmero.shoppingguide.page.mrbj.HalfFareGoodsListView;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One round's goods from the API in the shared goods list. A first load and a retry show the
 * loading view; a refresh shows the pull's own. The page's float buttons follow the shown list:
 * they appear once its first goods has scrolled away, show "last seen of total" while it scrolls
 * and the way back to the top when it rests.
 */
public class HalfFareFragmentPresenter implements HalfFareListPresenter {

  /**
   * Only this type skips showLoading; every other value, such as a first load or a retry, shows
   * it.
   */
  private static final int REFRESH = 70001;

  private final HalfFareGoodsListView view;
  private GoodsAdapter adapter;

  public HalfFareFragmentPresenter(HalfFareGoodsListView view) {
    this.view = view;
  }

  @Override
  public void prepare() {
    adapter = new GoodsAdapter(new ArrayList<>(), view.getStatKey());
    view.getRecyclerView().setAdapter(adapter);
    view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // While the list moves, the counter shows and the to-top button hides; at rest it is the
        // other way round.
        boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
        view.getFloatBtnNumLayout().setVisibility(resting ? View.GONE : View.VISIBLE);
        view.getFloatBtnToTopLayout().setVisibility(resting ? View.VISIBLE : View.GONE);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
      }
    });
  }

  @Override
  public void loadData(int type) {
    if (type != REFRESH) {
      view.showLoading("");
    }
    Map<String, String> params = new HashMap<>();
    params.put("round", view.getRoundBean().getRound());
    ApiClient.INSTANCE.getHalfFareGoods(RequestParams.build(params, view.getHostActivity()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> show(result.getData()), e -> {
          // The swipe layout can be null, so it is checked before the refresh spinner is stopped.
          if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
          }
          view.showError(e);
        });
  }

  private void show(List<NormGoodsBean> goods) {
    if (view.getSwipeLayout() != null) {
      view.getSwipeLayout().setRefreshing(false);
    }
    // A null or empty response shows the empty view and leaves the adapter's previous goods in
    // place.
    if (goods == null || goods.isEmpty()) {
      view.showEmpty();
      return;
    }
    view.hideLoading();
    // Replaces the whole list, so a refresh does not duplicate goods.
    adapter.setNewData(goods);
  }

  @Override
  public void updatePosition(int position) {
    // Shows the position exactly as given: if the last visible position is 9 and the adapter holds
    // 20 goods, the counter reads 9 and the total reads 20.
    view.getCurrentNumView().setText(String.valueOf(position));
    // Before prepare the adapter is null and the total reads 0.
    view.getTotalNumView().setText(String.valueOf(adapter == null ? 0 : adapter.getData().size()));
    // A first visible position of 0, or -1 when nothing is laid out, counts as the top and hides
    // the buttons.
    boolean atTop = view.getLayoutManager().findFirstVisibleItemPosition() <= 0;
    view.getFloatBtnLayout().setVisibility(atTop ? View.GONE : View.VISIBLE);
    // Set again on every scroll event; each call replaces the previous listener.
    view.getFloatBtnToTopLayout().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
  }
}
