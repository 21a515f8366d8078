/*
 * Callers run prepare once before loadData, because loadData's goods go into the list that prepare
 * sets up.
 */
package com.calmero.shoppingguide.page.mrbj.presenter;

/**
 * One round's goods list: prepare sets it up, loadData fills it (70004 first load, 70001 pull to
 * refresh, 70002 retry), updatePosition shows the list's place on the page's float buttons.
 */
public interface HalfFareListPresenter {

  void prepare();

  void loadData(int type);

  void updatePosition(int position);
}
