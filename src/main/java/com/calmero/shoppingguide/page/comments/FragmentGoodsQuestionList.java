/*
 * Shows a product's question list inside a GoodsDetailsCommentsActivity host, reusing the comments
 * list layout. newInstance stores tbId in the arguments; initView reads it, sets up the list and
 * asks GoodsQuestionPresenter for questions. Answers come back as a GoodsDCommentsResponse through
 * showComments, or as a failure through onError. Pull-to-refresh and retry repeat the same
 * request, and a tap on a child view in any row is passed to the host activity.
 */
package com.calmero.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.calmero.shoppingguide.page.comments.contract.GoodsQuestionContract;
import com.calmero.shoppingguide.page.comments.presenter.GoodsQuestionPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements GoodsQuestionContract.QuestionView{
    /**
     * Key shared by newInstance and readArguments.
     */
    public static String tbIdKey = "tbID";

    /**
     * Set in onAttach and cleared in onDetach; it is both the Context for the presenter call and
     * the target of row clicks.
     */
    private GoodsDetailsCommentsActivity activity;
    private GoodsQEListAdapter adapter;
    private String tbId;

    @Override
    protected BasePresenter createPresenter() {
        return createQuestionPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            tbId = bundle.getString(tbIdKey);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a GoodsDetailsCommentsActivity.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
    protected GoodsQuestionPresenter createQuestionPresenter() {
        return new GoodsQuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Same layout as FragmentComments, which is why the bound ids below match that fragment's.
        return R.layout.frament_goods_details_comments_list;
    }
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        // The loading state stays up until the first request below answers; refresh and retry ask
        // again.
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::requestQuestions);
        load_status_view.setRetryClickListener(v ->requestQuestions());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // The clicked child and its position are ignored; every child click calls the same host
        // method.
        adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> activity.onQuestionItemClick());
        requestQuestions();
    }

    /**
     * Passes the activity field, which is null once onDetach has run.
     */
    private void requestQuestions() {
        ((GoodsQuestionPresenter) getPresenter()).getGoodsQuestions(activity,tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse result) {
        load_status_view.showContent();
        // Unlike the comments list, refreshing is cleared unconditionally; a null or empty comment
        // list shows the empty state and leaves the adapter as it was.
        swipeToLoadLayout.setRefreshing(false);
        if (result.getComments() == null || result.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            adapter.setNewData(result.getComments());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The error state's retry button calls requestQuestions, as registered in initView.
        load_status_view.showError();
        swipeToLoadLayout.setRefreshing(false);
    }
}
