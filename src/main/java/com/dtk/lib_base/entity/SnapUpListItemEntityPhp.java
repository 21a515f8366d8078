package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A ranking: its goods in rank order.
 */
public class SnapUpListItemEntityPhp {
    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
