/*
 * Load-state callbacks for a list page: loading with a message, error, empty, and wiring the
 * retry.
 */
package com.calmero.shoppingguide.page.list.view;

/**
 * A page that loads a list: its load states and the retry after an error.
 */
public interface ListPageView {

  void showLoading(String message);

  void hideLoading();

  void showError(Throwable throwable);

  void showEmpty();

  void setRetryListener();
}
