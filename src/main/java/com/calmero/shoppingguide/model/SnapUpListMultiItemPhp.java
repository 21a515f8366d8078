/*
 * An adapter built on MultiItemEntity chooses the layout from getItemType. The type is fixed at
 * construction, while the payload is set afterwards; only the field that matches the type is meant
 * to be filled, so a type 1 item has a null rankListSnap.
 */
package com.calmero.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * One item of a ranking list: type 1 the top three (rankTopSnap), type 2 one goods (rankListSnap).
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {
    /**
     * Final, so moving an item to the other layout means building a new item.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    /**
     * The value is not checked, so a type other than 1 or 2 reaches the adapter unchanged.
     */
    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Null unless setRankTopSnap was called, which is the normal case for a type 2 item.
     */
    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
