/*
 * A page can start loading from two places. setUserVisibleHint calls onVisible once the fragment
 * is attached, and a page shown before it is attached loads from initView instead. This class only
 * sets isVisibleToUser; isPrepared is left to the subclass, and both act as its guards in
 * loadData. isHidden and isActive record show/hide and resume state for subclasses to check.
 */
package com.calmero.shoppingguide.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base for the pages of a ViewPager, loading lazily. It creates the presenter and hands it
 * the host's intent, lets the subclass inflate rootView, binds it with ButterKnife and calls
 * initView; the subclass sets isPrepared once its views are ready and loads in loadData when both
 * that and isVisibleToUser hold. When the pager shows an attached page, onVisible reads the
 * arguments and calls loadData; when it leaves, onInvisible.
 */
public abstract class BaseFragment extends Fragment {

  /**
   * inflateRootView must assign this, because onCreateView binds and returns it right after that
   * call.
   */
  protected View rootView;
  /**
   * Null until onAttach. setUserVisibleHint uses that null to tell a page that is not yet
   * attached.
   */
  protected Activity activity;
  protected boolean isVisibleToUser;
  protected boolean isPrepared;
  protected boolean isHidden;
  /** Between onResume and onPause. */
  protected boolean isActive;

  protected abstract void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  protected abstract void initView();

  protected abstract void loadData();

  public abstract void initPresenter();

  public abstract void handleIntent(Intent intent);

  protected void readArguments() {
  }

  protected void onVisible() {
    readArguments();
    loadData();
  }

  protected void onInvisible() {
  }

  protected void onHiddenChange() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means the host must be an Activity; any other context throws ClassCastException
    // here.
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter comes first so that handleIntent can pass intent data to it. The framework
    // runs onAttach before onCreate, so activity is set by the next line.
    initPresenter();
    handleIntent(activity.getIntent());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflateRootView(inflater, container, savedInstanceState);
    // Binds against rootView, not the container, so the annotated fields resolve inside this
    // page's own layout.
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView, so the bound views are ready inside initView.
    initView();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    // The pager marks a page before attaching it; a page not yet attached loads from initView.
    if (activity == null) {
      return;
    }
    // Every change of the hint calls back here, so a page shown twice calls loadData twice; the
    // subclass decides whether to load again.
    if (isVisibleToUser) {
      onVisible();
    } else {
      onInvisible();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Comes from fragment hide and show transactions, separate from the pager's hint, so a page
    // can be the pager's current page and still be hidden.
    isHidden = hidden;
    onHiddenChange();
  }

  @Override
  public void onResume() {
    super.onResume();
    isActive = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    isActive = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the view is released here; the fragment can outlive it inside the pager, and
    // onCreateView binds again later.
    ButterKnife.unbind(this);
  }
}
