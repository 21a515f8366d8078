/*
 * Carries only the recommended goods list; sales stays null when the answer has no such key, since
 * Gson leaves missing fields unset.
 */
package com.calmero.shoppingguide.page.detail.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * Hot goods recommended with a goods, as the API sends them.
 */
public class RecommendHotBean {

    private List<NormGoodsBean> sales;

    public List<NormGoodsBean> getSales() { return sales; }
}
