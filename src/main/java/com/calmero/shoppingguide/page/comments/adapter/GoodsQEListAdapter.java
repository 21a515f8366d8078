/*
 * Rows show only the question's content and use the same comment bean as the comments list.
 * addOnClickListener sends taps on the text to the adapter's child-click listener; a tap anywhere
 * else on the row gives no child click.
 */
package com.calmero.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * One row per question; a click on its text is a child click.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.CommentsBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        helper.setText(R.id.tv_question, item.getContent()).addOnClickListener(R.id.tv_question);
    }
}
