/*
 * Activity base with a fixed onCreate order: layout, view binding, presenter creation and
 * attachment, then initData. By the time initData runs, both the bound views and the presenter are
 * ready.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity base: shows getLayoutId(), binds the subclass's views with ButterKnife, creates the
 * presenter and attaches this activity to it, then calls initData; unbinds and detaches when destroyed.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

  private BasePresenter presenter;

  protected abstract int getLayoutId();

  protected abstract BasePresenter createPresenter();

  protected abstract void initData();

  @Override
  @SuppressWarnings("unchecked")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    // createPresenter must not return null: the next line calls attachView on the result, and
    // onDestroy calls detachView.
    presenter = createPresenter();
    // The presenter is a raw BasePresenter, so attachView takes this activity without a type
    // check, hence the unchecked suppression.
    presenter.attachView(this);
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
    ButterKnife.unbind(this);
  }
}
