/*
 * Differs from BaseActivity in calling setupLayout before the content view exists, so a subclass
 * can act on the window before setContentView. It keeps no disposables and reports no page
 * statistics.
 */
package com.calmero.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity base: runs setupLayout, shows getLayoutId(), binds the subclass's views with ButterKnife
 * and keeps the starting intent, then creates the presenter and runs initViews, initView, initData
 * and setupListeners in that order; unbinds when destroyed. Views the subclass passes this to as
 * click listener report to onClick.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Set from getIntent during onCreate, so it is null until then.
   */
  protected Intent intent;

  public abstract int getLayoutId();

  public abstract void initPresenter();

  public abstract void initView(Bundle savedInstanceState);

  protected void setupLayout() {
  }

  protected void initViews() {
  }

  protected void initData() {
  }

  protected void setupListeners() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupLayout();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    intent = getIntent();
    // The presenter is created before initViews and initView, so both can use it.
    initPresenter();
    initViews();
    initView(savedInstanceState);
    initData();
    setupListeners();
  }

  @Override
  protected void onDestroy() {
    // Unbinding comes after super.onDestroy, the reverse of BaseActivity's order.
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
