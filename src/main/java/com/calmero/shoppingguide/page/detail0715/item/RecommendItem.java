/*
 * Holds the recommendation row's goods; a null or empty sales list collapses the row, and each
 * entry becomes one tappable title.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * The detail's last item: goods recommended with this one.
 */
public class RecommendItem {

    private List<NormGoodsBean> sales;

    public List<NormGoodsBean> getSales() { return sales; }

    public void setSales(List<NormGoodsBean> sales) { this.sales = sales; }
}
