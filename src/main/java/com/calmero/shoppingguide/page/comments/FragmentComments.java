/*
 * Shows a product's comment list with a collapsible header of keyword tags, inside a
 * GoodsDetailsCommentsActivity host. newInstance stores tbId in the arguments, and initView reads
 * it, builds the list and header, then asks GoodsCommentsPresenter for comments; pull-to-refresh
 * and the retry button repeat that request. The presenter answers through showComments or onError,
 * which switch the load status view between content, empty and error. The expanded flag outlives
 * header rebuilds, so a header recreated after an empty keyword response keeps its previous
 * collapsed or expanded look.
 */
package com.calmero.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.calmero.shoppingguide.page.comments.contract.GoodsCommentsContract;
import com.calmero.shoppingguide.page.comments.presenter.GoodsCommentsPresenter;
import com.calmero.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.calmero.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment implements GoodsCommentsContract.CommentsView{
    /**
     * Bundle key shared by newInstance and readArguments; if they disagree, tbId stays null.
     */
    public static String tbIdKey = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private RecyclerView singleLineCommentsView;
    private RecyclerView commentsView;
    private AppCompatImageButton arrowButton;

    /**
     * Host set in onAttach and cleared in onDetach; it is the Context for inflation and both
     * layout managers, so views are built only while attached.
     */
    private GoodsDetailsCommentsActivity activity;
    private GoodsCommentsAdapter adapter;
    private CommentsTagFlexBoxAdapter tagAdapter;

    private boolean expanded = false;
    private String tbId;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentsPresenter();
    }

    /**
     * Typed factory so requestComments can cast getPresenter back to GoodsCommentsPresenter; an
     * override must still return that type or the cast fails.
     */
    protected GoodsCommentsPresenter createCommentsPresenter() {
        return new GoodsCommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle bundle = new Bundle();
        bundle.putString(tbIdKey, tbId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any other activity.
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


    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            tbId = bundle.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View view) {
        // Read first so tbId is set before the request at the end of this method.
        readArguments(getArguments());
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::requestComments);
        load_status_view.setRetryClickListener(v -> requestComments());

        // The adapter must exist before setupHeader adds the header to it, and the header is added
        // before setAdapter so the first layout already includes it.
        adapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        setupHeader();
        swipeTarget.setAdapter(adapter);
        requestComments();
    }

    private void setupHeader() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments,null);
        adapter.addHeaderView(headView);
        // A no-op load-more listener turns on the adapter's footer so that loadMoreEnd in
        // showComments can show its end text; no paging happens, since load-more on the swipe
        // layout is disabled.
        adapter.setOnLoadMoreListener(()-> {}, swipeTarget);
        singleLineCommentsView = headView.findViewById(R.id.rv_single_line_comments);
        commentsView = headView.findViewById(R.id.rv_comments);
        arrowButton = headView.findViewById(R.id.btn_arrow);

        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateExpandState();
        });
        // Applies the current expanded value to the new views, so a rebuild after showComments
        // removed the header restores the earlier state instead of resetting to collapsed.
        updateExpandState();
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(FlexDirection.ROW);
        singleLineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        singleLineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager commentsLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsLayoutManager.setFlexDirection(FlexDirection.ROW);
        commentsLayoutManager.setFlexWrap(FlexWrap.WRAP);
        commentsLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        commentsView.setLayoutManager(commentsLayoutManager);
        singleLineCommentsView.setLayoutManager(singleLineLayoutManager);

        // Both tag lists share one adapter; only one of them is visible at a time
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsView.setAdapter(tagAdapter);
        singleLineCommentsView.setAdapter(tagAdapter);
    }

    private void requestComments() {
        ((GoodsCommentsPresenter) getPresenter()).getGoodsComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse result) {
        load_status_view.showContent();
        // Stops the spinner only when a pull-to-refresh started this load, not for the first or
        // retry load.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // With no keywords the whole header is removed, arrow button included, rather than left
        // empty.
        if(result.getKeywords()==null||result.getKeywords().isEmpty()){
            adapter.removeAllHeaderView();
        }else {
            // The header may have been removed by an earlier empty response
            if(adapter.getHeaderLayoutCount()==0){
                setupHeader();
            }
            // One call fills both tag lists because they share tagAdapter.
            tagAdapter.setNewData(result.getKeywords());
        }
        if(result.getComments()==null||result.getComments().isEmpty()){
            // Overrides the showContent call above; the adapter's data is not touched in this
            // case.
            load_status_view.showEmpty();
        }else {
            adapter.setNewData(result.getComments());
            // The whole list arrives in one response, so the footer goes straight to its end state
            // with the given message.
            adapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        load_status_view.showError();
        // Stops the refresh indicator whether or not a pull-to-refresh triggered the failed
        // request.
        swipeToLoadLayout.setRefreshing(false);
    }

    // Collapsed shows the single-line tag list, expanded the full one
    private void updateExpandState() {
        // expanded starts false, so a new header shows the single-line list with a down arrow;
        // each arrow tap flips the flag and comes here.
        if (!expanded) {
            singleLineCommentsView.setVisibility(View.VISIBLE);
            commentsView.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineCommentsView.setVisibility(View.GONE);
            commentsView.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
