/*
 * Fragment base whose presenter lives with the view, not with the fragment. The presenter is made
 * and attached in onViewCreated and detached in onDestroyView, so a fragment whose view is rebuilt
 * gets a new presenter each time.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dtk.lib_base.log.LogUtil;

/**
 * Fragment base: inflates getLayoutId(), binds the subclass's views with ButterKnife, creates the
 * presenter and attaches this fragment to it, then calls initView; unbinds and detaches when the
 * view goes.
 */
public abstract class BaseMvpFragment extends Fragment {

  private BasePresenter presenter;

  protected abstract int getLayoutId();

  protected abstract BasePresenter createPresenter();

  protected abstract void initView(View view);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here rather than in onCreateView, so the views and the presenter are both
    // ready before initView.
    ButterKnife.bind(this, view);
    presenter = createPresenter();
    presenter.attachView(this);
    initView(view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
    ButterKnife.unbind(this);
  }

  public BasePresenter getPresenter() {
    return presenter;
  }

  /**
   * Logs the throwable's text under the app tag. String.valueOf turns a null throwable into "null"
   * instead of throwing.
   */
  public void onError(Throwable throwable) {
    LogUtil.error(String.valueOf(throwable));
  }
}
