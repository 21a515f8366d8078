/*
 * A read-only brand; getGoods returns the stored list itself, not a copy.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * One brand of a brand category: its name, logo and goods.
 */
public class BrandBean {

  private String name;
  private String logo;
  private List<NormGoodsBean> goods;

  public String getName() {
    return name;
  }

  public String getLogo() {
    return logo;
  }

  public List<NormGoodsBean> getGoods() {
    return goods;
  }
}
