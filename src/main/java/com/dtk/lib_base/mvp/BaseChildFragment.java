/*
 * Fragment base that merges two visibility signals into one flag: the pager's user-visible hint
 * and the show or hide of a fragment transaction. It pairs that flag with resume and pause, so
 * subclasses get one resume/pause pair that fires only while the page is both resumed and shown.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs and their pages. onCreateView: createPresenter, initView (sets rootView),
 * ButterKnife binds the subclass's views; onViewCreated: setupViews, initListeners. Shown to the
 * user (resumed and visible: user-visible hint, not hidden) it calls onFragmentResume, else onFragmentPause; on
 * becoming visible also onVisibleFragment and lazyLoad. Subclasses unbind in onDestroyView.
 */
public abstract class BaseChildFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    /**
     * Starts true, so a fragment never given a hint or a hide counts as shown and gets
     * onFragmentResume from onResume. The hint and the hidden callbacks both overwrite it, and the
     * latest call wins.
     */
    protected boolean isVisibleToUser = true;
    /**
     * Never set here. Subclasses set it once their views are ready and test it inside lazyLoad.
     */
    protected boolean isPrepared;

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setupViews();

    public void createPresenter() {
    }

    /** Sets the views' listeners, after setupViews. */
    public void initListeners() {
    }

    /** The host's new intent (a push), handed on by the host activity. */
    public void onNewIntent(Intent intent) {
    }

    /** A key the host got: true when this fragment handled it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    public void onVisibleFragment() {
    }

    /** Loads the page again (after a failed load); nothing by default. */
    public void onReload() {
    }

    /** Loads once both the views are ready (isPrepared) and the user sees the fragment. */
    protected void lazyLoad() {
    }

    public void onFragmentDetach() {
    }

    protected void onFragmentDestroy() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createPresenter();
        // initView must assign rootView, because the bind below uses it as the root and it is
        // returned as this fragment's view. The presenter already exists at this point, so
        // initView may use it.
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs first, so initListeners attaches to views that are already set up.
        setupViews();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    private void onVisibilityChanged(boolean visible) {
        isVisibleToUser = visible;
        // Runs whether or not the view exists. A pager can send the hint before onCreateView, so
        // lazyLoad may be called early and must check isPrepared itself.
        if (visible) {
            onVisibleFragment();
            lazyLoad();
        }
        // Only while resumed; otherwise onResume or onPause reports the state later, so no change
        // is reported twice. For example, a hint of true before attach gives onVisibleFragment and
        // lazyLoad at once, and onFragmentResume at onResume.
        if (isResumed()) {
            if (visible) {
                onFragmentResume();
            } else {
                onFragmentPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            onFragmentPause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onFragmentDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onFragmentDestroy();
    }
}
