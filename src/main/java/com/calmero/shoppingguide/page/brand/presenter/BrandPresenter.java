/*
 * One call, loadData, builds the whole page from a single categories request.
 */
package com.calmero.shoppingguide.page.brand.presenter;

/**
 * Loads the brand page: its top image and one tab and list a brand category.
 */
public interface BrandPresenter {

  void loadData();
}
