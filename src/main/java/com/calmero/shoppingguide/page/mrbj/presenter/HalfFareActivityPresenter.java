/*
 * Runs on the main thread once the rounds arrive. A null or empty list shows the empty view.
 * Otherwise it builds one page fragment and one tab title per round, in the API's order, and gives
 * them to a TitledPagerAdapter on the activity's fragment manager. It then selects the current
 * round and binds the tab strip last, after the pager has its adapter and position.
 */
package com.calmero.shoppingguide.page.mrbj.presenter;

import com.calmero.shoppingguide.model.RushBuyRoundBean;
import com.calmero.shoppingguide.page.goods.TitledPagerAdapter;
import com.calmero.shoppingguide.page.mrbj.HalfFareActivityView;
import com.calmero.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the API for the half-fare rounds, puts one HalfFareNewGoodsListFragment a round in the pager,
 * tabs labelled by the rounds' round_show, and shows the round that is on now.
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {

  private final HalfFareActivityView view;

  public HalfFareActivityPresenter(HalfFareActivityView view) {
    this.view = view;
  }

  @Override
  public void loadData() {
    view.showLoading("");
    ApiClient.INSTANCE.getHalfFareRounds(RequestParams.build(new HashMap<>(), view.getActivity()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> show(result.getData()), view::showError);
  }

  private void show(List<RushBuyRoundBean> rounds) {
    if (rounds == null || rounds.isEmpty()) {
      view.showEmpty();
      return;
    }
    view.hideLoading();
    // The intent_title extra is passed to every page as its stat source; getStringExtra gives null
    // when the extra is absent.
    String fromStat = view.getPageIntent().getStringExtra("intent_title");
    HackyViewPager pager = view.getViewPager();
    List<HalfFareNewGoodsListFragment> pages = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    for (RushBuyRoundBean round : rounds) {
      // pages.size() before the add is this round's index: the first round gets 0, the second 1.
      pages.add(HalfFareNewGoodsListFragment.newInstance(round, pages.size(), fromStat));
      titles.add(round.getRound_show());
    }
    pager.setAdapter(new TitledPagerAdapter(view.getActivity().getSupportFragmentManager(), pages, titles));
    // If several rounds are current, the last match wins because each match moves the pager again.
    // If none is current, the pager stays at 0.
    for (int i = 0; i < rounds.size(); i++) {
      if (rounds.get(i).isCurrent()) {
        pager.setCurrentItem(i, false);
      }
    }
    view.getTabLayout().setViewPager(pager);
  }
}
