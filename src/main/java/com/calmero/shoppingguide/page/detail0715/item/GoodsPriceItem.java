/*
 * Collects the price row's values in one mutable holder. The setters fill it field by field, and
 * RecGoodDetailNewAdapter's bindPrice reads the getters to build the title, price, struck-through
 * original price, sales, tags and coupon block. Prices and counts stay strings, which the adapter
 * formats or parses with NumberUtil at bind time. Fields that have only a setter are stored but
 * cannot be read back through this class.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import java.util.List;

/**
 * The detail's price item: title, prices, sales, tags and the coupon.
 */
public class GoodsPriceItem {

    private String goodsId;
    private String origin;
    /**
     * An int as sent; this class gives it no meaning.
     */
    private int isTmall;
    private String platformText;
    /**
     * Non-null shows the price row; null collapses it.
     */
    private String title;
    /**
     * Placed before " ¥" and the formatted price.
     */
    private String priceText;
    private String price;
    /**
     * Concatenated directly before sellNum, with no separator added.
     */
    private String saleText;
    private String sellNum;
    /**
     * Placed before " ¥" and the formatted original price, which is shown struck through.
     */
    private String priceType;
    private String originalPrice;
    /**
     * Joined with two spaces; null shows an empty text.
     */
    private List<String> goodsTags;
    /**
     * Parsed as a number; only a value above 0 shows the coupon block.
     */
    private String couponPrice;
    /**
     * Shown as given, with no formatting.
     */
    private String couponTime;
    private String url;
    private String startTime;
    private String endTime;
    private String couponText;
    private String redPacket;
    private String details;
    private String shareCount;
    private String rebate;
    /**
     * An int as sent, stored only, like the rebate fields after it.
     */
    private int showUltimateRebate;
    private String ultimateRebate;
    private String specialText;

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

    public void setOrigin(String origin) { this.origin = origin; }

    public void setIsTmall(int isTmall) { this.isTmall = isTmall; }

    public String getPlatformText() { return platformText; }

    public void setPlatformText(String platformText) { this.platformText = platformText; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getPriceText() { return priceText; }

    public void setPriceText(String priceText) { this.priceText = priceText; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getSaleText() { return saleText; }

    public void setSaleText(String saleText) { this.saleText = saleText; }

    public String getSellNum() { return sellNum; }

    public void setSellNum(String sellNum) { this.sellNum = sellNum; }

    public String getPriceType() { return priceType; }

    public void setPriceType(String priceType) { this.priceType = priceType; }

    public String getOriginalPrice() { return originalPrice; }

    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }

    public List<String> getGoodsTags() { return goodsTags; }

    public void setGoodsTags(List<String> goodsTags) { this.goodsTags = goodsTags; }

    public String getCouponPrice() { return couponPrice; }

    public void setCouponPrice(String couponPrice) { this.couponPrice = couponPrice; }

    public String getCouponTime() { return couponTime; }

    public void setCouponTime(String couponTime) { this.couponTime = couponTime; }

    public void setUrl(String url) { this.url = url; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public void setCouponText(String couponText) { this.couponText = couponText; }

    public void setRedPacket(String redPacket) { this.redPacket = redPacket; }

    public void setDetails(String details) { this.details = details; }

    public void setShareCount(String shareCount) { this.shareCount = shareCount; }

    public void setRebate(String rebate) { this.rebate = rebate; }

    public void setShowUltimateRebate(int showUltimateRebate) { this.showUltimateRebate = showUltimateRebate; }

    public void setUltimateRebate(String ultimateRebate) { this.ultimateRebate = ultimateRebate; }

    public void setSpecialText(String specialText) { this.specialText = specialText; }
}
