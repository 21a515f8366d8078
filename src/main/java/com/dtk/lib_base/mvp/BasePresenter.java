/*
 * Holds at most one view. getView returns null before attachView and after detachView, so
 * callbacks that arrive late must check it.
 */
package com.dtk.lib_base.mvp;

/**
 * Presenter base: holds the view between attachView and detachView (BaseMvpFragment calls both).
 */
public class BasePresenter<V> {

  private V view;

  public void attachView(V view) {
    this.view = view;
  }

  public void detachView() {
    view = null;
  }

  public V getView() {
    return view;
  }
}
