package com.calmero.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** TEMPORARY until #5 lands. */
public class GoodsDetailsTbCommentsFragment extends Fragment {
    public static GoodsDetailsTbCommentsFragment newInstance(String goodsId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }
}
