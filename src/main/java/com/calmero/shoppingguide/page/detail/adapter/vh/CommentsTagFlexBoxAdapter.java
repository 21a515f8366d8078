/*
 * Binds each tag string to a single text view. The given list becomes the adapter's data, and a
 * null list gives an empty adapter.
 */
package com.calmero.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;

import java.util.List;

/**
 * The comments' keyword tags, one text each.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_comments_tag, item);
    }
}
