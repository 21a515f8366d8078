/*
 * Holds the media row's data for RecGoodDetailNewAdapter. The resources list feeds the top pager
 * and decides whether the row shows. othersBuyList, when non-null, supplies its first entry's nick
 * and time. title and allowance have no getters, so they are only stored here.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.List;

/**
 * The detail's first item: the goods' video and pictures, and who else bought it.
 */
public class GoodsMediaItem {

    private List<LocalGoodsResourceBean> resources;
    private String title;
    private String allowance;
    private List<DetailOthersBuyBean> othersBuyList;

    public List<LocalGoodsResourceBean> getResources() { return resources; }

    public void setResources(List<LocalGoodsResourceBean> resources) { this.resources = resources; }

    public void setTitle(String title) { this.title = title; }

    public void setAllowance(String allowance) { this.allowance = allowance; }

    public List<DetailOthersBuyBean> getOthersBuyList() { return othersBuyList; }

    public void setOthersBuyList(List<DetailOthersBuyBean> othersBuyList) { this.othersBuyList = othersBuyList; }
}
