/*
 * The answer of getShopInfo: one Shop whose snake_case field names match the API keys exactly, so
 * Gson needs no annotations.
 */
package com.dtk.lib_base.entity;

/**
 * The shop that sells a goods, as the API sends it.
 */
public class ShopInfoResponse {

    private Shop shop;

    public Shop getShop() { return shop; }

    public static class Shop {
        private String shop_name;
        private String shop_logo;

        public String getShop_name() { return shop_name; }

        public String getShop_logo() { return shop_logo; }
    }
}
