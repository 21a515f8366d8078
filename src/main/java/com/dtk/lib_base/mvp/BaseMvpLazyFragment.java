/*
 * Adds lazy loading driven by the pager to BaseMvpFragment. isPrepared is reset when the view
 * goes, so a rebuilt view must mark itself ready again.
 */
package com.dtk.lib_base.mvp;

/**
 * BaseMvpFragment that loads when it is seen: the subclass sets isPrepared once its views are
 * ready, and lazyLoad runs whenever the fragment becomes visible (in a pager) after that.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

  protected boolean isVisibleToUser = true;
  protected boolean isPrepared;

  protected abstract void lazyLoad();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    if (isVisibleToUser) {
      // Runs on every hint of true, possibly before onViewCreated, so lazyLoad must check
      // isPrepared.
      lazyLoad();
    }
  }

  @Override
  public void onDestroyView() {
    isPrepared = false;
    super.onDestroyView();
  }

  public void showError(Throwable e) {
    onError(e);
  }
}
