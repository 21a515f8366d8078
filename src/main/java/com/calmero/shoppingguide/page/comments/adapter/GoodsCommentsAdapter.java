/*
 * Each bound row sets its three texts in one chain, which works because setText returns the
 * holder. The list given to the constructor becomes the adapter's data, and changes to it show on
 * screen only after the adapter is notified or given new data.
 */
package com.calmero.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * One row per comment: nick, date and text.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.CommentsBean, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.CommentsBean> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.CommentsBean item) {
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
