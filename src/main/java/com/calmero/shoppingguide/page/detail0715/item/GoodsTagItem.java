/*
 * Holds the tag row's labels; a null or empty label list collapses the row, and goodsId has only a
 * setter.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import java.util.List;

/**
 * The detail's tag item: the goods' labels.
 */
public class GoodsTagItem {

    private String goodsId;
    private List<String> label;

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

    public List<String> getLabel() { return label; }

    public void setLabel(List<String> label) { this.label = label; }
}
