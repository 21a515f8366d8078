/*
 * Subclasses supply the layout and the three abstract steps, and may override the three empty
 * hooks. Every hook runs after views are bound and intent is set, so each one can use both. Page
 * statistics and disposal of subscriptions are handled here, so subclasses need not override
 * onResume or onDestroy for them.
 */
package com.calmero.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.calmero.shoppingguide.util.stat.page.StatPageUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity base: shows getLayoutId(), binds the subclass's views with ButterKnife, keeps the starting
 * intent, then runs initIntentExtras, initPresenter, initView, initListeners and loadFirstPage in that
 * order. Resumed, it reports the page (class name and pageTag) to the statistics. The calls the page
 * adds to compositeDisposable are disposed when it is destroyed. Views the subclass passes this to as
 * click listener report to onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    /**
     * Appended to the simple class name for page statistics: a class X with pageTag "_a" reports
     * "X_a". It must be set before onResume to take effect.
     */
    protected String pageTag = "";
    /**
     * Disposed once in onDestroy. A disposed CompositeDisposable disposes anything added to it
     * afterwards at once, so subscriptions made after destruction never deliver.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initIntentExtras() {
    }

    public void initListeners() {
    }

    protected void loadFirstPage() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initIntentExtras();
        initPresenter();
        initView(savedInstanceState);
        initListeners();
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to the page is reported again.
        StatPageUtil.onPageStart(getApplicationContext(), getClass().getSimpleName() + pageTag);
    }

    @Override
    protected void onDestroy() {
        // Disposing before unbinding keeps pending results from reaching views that are about to
        // be released.
        compositeDisposable.dispose();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
