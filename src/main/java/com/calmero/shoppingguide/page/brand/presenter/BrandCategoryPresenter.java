/*
 * The calls must come in order: loadData sets up the list once, then loadPage runs the request and
 * can be called again to refresh or retry.
 */
package com.calmero.shoppingguide.page.brand.presenter;

/**
 * Loads one brand category's list: loadData prepares it, loadPage fills it (70004 first load,
 * 70001 pull to refresh, 70002 retry).
 */
public interface BrandCategoryPresenter {

  void loadData();

  void loadPage(int type);
}
