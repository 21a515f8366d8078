/*
 * Shows one goods' comments in a list, loaded through GoodsCommentsPresenter, which answers
 * through the CommentsView callbacks showComments and onError. newInstance stores the goods id in
 * the arguments. initView builds the list and starts the first load. The status view then moves
 * from loading to empty, content or error, and retry reruns the same load.
 */
package com.calmero.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmero.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.calmero.shoppingguide.page.comments.contract.GoodsCommentsContract;
import com.calmero.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * The goods' comments shown inside the detail page (GoodsDetailsTbFragment opens it over the list):
 * the comments page's presenter and adapter, with the empty and error states.
 */
public class GoodsDetailsTbCommentsFragment extends BaseMvpFragment implements GoodsCommentsContract.CommentsView {

    private LoadStatusView loadStatusView;
    private GoodsCommentsAdapter adapter;

    public static GoodsDetailsTbCommentsFragment newInstance(String goodsId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        // Keeping the id in the arguments Bundle lets it survive the framework recreating the
        // fragment.
        args.putString("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadComments casts getPresenter() to GoodsCommentsPresenter, so this must keep returning
        // that type.
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb_comments;
    }

    @Override
    protected void initView(View view) {
        loadStatusView = view.findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadComments());
        RecyclerView list = view.findViewById(R.id.recycler_goods_comments);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data; showComments fills it through setNewData.
        adapter = new GoodsCommentsAdapter(null);
        list.setAdapter(adapter);
        // The first load starts only after the adapter exists, so an answer always has a list to
        // fill.
        loadComments();
    }

    private void loadComments() {
        loadStatusView.showLoading();
        ((GoodsCommentsPresenter) getPresenter()).getGoodsComments(getActivity(), getArguments().getString("goodsId"));
    }

    @Override
    public void showComments(GoodsDCommentsResponse result) {
        // A null list and an empty list both show the empty state, not an empty content view.
        if (result.getComments() == null || result.getComments().isEmpty()) {
            loadStatusView.showEmpty();
        } else {
            loadStatusView.showContent();
            adapter.setNewData(result.getComments());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base handling runs first, then the error state offers retry.
        super.onError(throwable);
        loadStatusView.showError();
    }
}
