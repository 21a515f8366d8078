/*
 * Created with no data and filled later by the presenter through setNewData. Each bound row gets a
 * new horizontal LinearLayoutManager and a new GoodsAdapter, so rebinding a recycled row replaces
 * its inner goods list instead of reusing the old one.
 */
package com.calmero.shoppingguide.page.brand.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.page.goods.GoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.BrandBean;

/**
 * The brands of a category: logo, name and a row of the brand's goods; a goods tap opens its detail
 * with the list's statistics route.
 */
public class BrandAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

  private final String eventRoute;

  public BrandAdapter(String eventRoute) {
    // Null data makes the quick adapter start with an empty list.
    super(R.layout.item_brand, null);
    this.eventRoute = eventRoute;
  }

  @Override
  protected void convert(BaseViewHolder helper, BrandBean item) {
    helper.setText(R.id.tv_brand_name, item.getName());
    ImageView logo = helper.getView(R.id.img_brand_logo);
    // Glide is keyed to the logo view's context, so the load follows that context's lifecycle.
    Glide.with(logo.getContext()).load(item.getLogo()).into(logo);
    RecyclerView goods = helper.getView(R.id.recycler_brand_goods);
    // The layout manager is set before the adapter, so the inner list can lay out as soon as it
    // has items.
    goods.setLayoutManager(new LinearLayoutManager(goods.getContext(), LinearLayoutManager.HORIZONTAL, false));
    // eventRoute is passed on unchanged, so every goods in every brand row reports the same route.
    goods.setAdapter(new GoodsAdapter(item.getGoods(), eventRoute));
  }
}
