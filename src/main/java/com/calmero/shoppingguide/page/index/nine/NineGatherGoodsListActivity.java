/*
 * Shows a goods list screen: a title bar with a back button, a swipe-to-refresh recycler list,
 * floating buttons and a load-status view. The intent supplies the page tag and the title.
 * initView sets up the title and listeners, and loadFirstPage has a NineGatherGoodsPresenter set
 * its parameters and load data while the list has no adapter. The presenter reaches the list,
 * swipe layout, floating buttons, intent and disposables through the NineGatherGoodsView getters
 * and reports results through the status callbacks.
 */
package com.calmero.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.base.BaseActivity;
import com.calmero.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.calmero.shoppingguide.page.index.nine.presenter.NineGoodsPresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * Description :聚合商品列表页
 */
public class NineGatherGoodsListActivity extends BaseActivity
        implements OnRefreshListener, NineGatherGoodsView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * Declared as NineGoodsPresenter but created as a NineGatherGoodsPresenter in initPresenter;
     * every call here goes through the NineGoodsPresenter type.
     */
    private NineGoodsPresenter presenter;
    /**
     * Default text, overwritten in initView by the intent_title extra, which is null when that
     * extra is missing.
     */
    private String title = "Title";
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    @Override
    public void initListeners() {

    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentExtras() {
        // Plain string concatenation: intent_tag "abc" gives "_abc", and a missing extra gives
        // "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadFirstPage() {
        // The adapter check makes this do nothing once the list has an adapter; initParams is
        // called before loadData each time a first load is attempted.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initParams();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        bindRetryClick();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the click listener; onClick below handles this back view.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        // Needs ll_title_bar bound, like every view field used in this method.
        StatusBarUtil.setTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View view) {
        // Only the back view's id is handled, by finishing the activity; clicks from any other
        // view are ignored.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    //*************************view********************************
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        // Exposes the compositeDisposable inherited from BaseActivity through the view interface.
        return compositeDisposable;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getIntentData() {
        // Returns the intent field held by the base class, the same one initIntentExtras and
        // initView read.
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    //*************************Swipe刷新加载********************************

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while loadFirstPage and retry pass 70002; the code goes to
        // the presenter unchanged.
        presenter.loadData(70001);
    }

    //*************************状态回调********************************

    @Override
    public void showEmpty(String msg) {
        if (loadStatusView != null) {
            // The message is not shown, and the null check skips the call once the bound view has
            // been cleared.
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.hideLoading();
        }
    }

    @Override
    public void bindRetryClick() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry is skipped when no presenter exists yet; otherwise it repeats the
                    // 70002 request without calling initParams again.
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
}
