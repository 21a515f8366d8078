package com.calmero.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.calmero.shoppingguide.model.RushBuyRoundBean;
import com.calmero.shoppingguide.page.mrbj.HalfFareActivityView;
import com.calmero.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.calmero.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.RequestParams;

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
    String fromStat = view.getPageIntent().getStringExtra("intent_title");
    HackyViewPager pager = view.getViewPager();
    pager.setAdapter(new FragmentPagerAdapter(view.getActivity().getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return HalfFareNewGoodsListFragment.newInstance(rounds.get(position), position, fromStat);
      }

      @Override
      public int getCount() {
        return rounds.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
      }
    });
    for (int i = 0; i < rounds.size(); i++) {
      if (rounds.get(i).isCurrent()) {
        pager.setCurrentItem(i, false);
      }
    }
    view.getTabLayout().setViewPager(pager);
  }
}
