/*
 * Holds the shop row's data; a null shop collapses the row, and otherwise its name and logo are
 * shown.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import com.dtk.lib_base.entity.ShopInfoResponse;

/**
 * The detail's shop item.
 */
public class ShopItem {

    private ShopInfoResponse.Shop shop;

    public ShopInfoResponse.Shop getShop() { return shop; }

    public void setShop(ShopInfoResponse.Shop shop) { this.shop = shop; }
}
