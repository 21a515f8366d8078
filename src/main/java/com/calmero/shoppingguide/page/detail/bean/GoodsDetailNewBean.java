/*
 * Read-only, with getters only, so values come from deserialization: a key missing from the
 * response leaves an int at 0 and any other field null. Field names match the response's keys
 * exactly because Gson maps by name, so renaming a field without a serialized-name annotation
 * stops it from being filled. Serializable lets the whole goods be passed in an Intent or Bundle;
 * that also needs the lists to be serializable, as the ArrayList Gson builds is.
 */
package com.calmero.shoppingguide.page.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods as the detail page shows it, as the API sends it (Gson fills the fields by name).
 */
public class GoodsDetailNewBean implements Serializable {

    private String id;
    private String goods_id;
    private String title;
    /**
     * An int, so a missing value reads 0, the same as an explicit 0.
     */
    private int is_tmall;
    private String goods_price_type;
    private String goods_price_text;
    /**
     * Prices are strings, so callers must parse them before any arithmetic; an empty or malformed
     * value fails at that point, not here.
     */
    private String price;
    private String original_price;
    private String goods_sale_text;
    private String sell_num;
    private String video_url;
    /**
     * Null rather than empty when the key is missing, so callers check before iterating; the same
     * holds for label and goods_tag.
     */
    private List<String> pic_list;
    private List<String> label;
    private List<String> goods_tag;
    private String allowance;
    private String quan_price;
    private String quan_start_time;
    private String quan_time;
    private String goods_quan_text;
    private String url;
    private String start_time;
    private String goods_end_time;
    private String red_packet;
    private String details;
    private String share_count;
    private String rebateStr;
    /**
     * An int flag kept apart from the ultimate_rebate text; it reads 0 when absent.
     */
    private int show_ultimate_rebate;
    private String ultimate_rebate;
    private String special_text;

    public String getId() { return id; }

    public String getGoods_id() { return goods_id; }

    public String getTitle() { return title; }

    public int getIs_tmall() { return is_tmall; }

    public String getGoods_price_type() { return goods_price_type; }

    public String getGoods_price_text() { return goods_price_text; }

    public String getPrice() { return price; }

    public String getOriginal_price() { return original_price; }

    public String getGoods_sale_text() { return goods_sale_text; }

    public String getSell_num() { return sell_num; }

    public String getVideo_url() { return video_url; }

    public List<String> getPic_list() { return pic_list; }

    public List<String> getLabel() { return label; }

    public List<String> getGoods_tag() { return goods_tag; }

    public String getAllowance() { return allowance; }

    public String getQuan_price() { return quan_price; }

    public String getQuan_start_time() { return quan_start_time; }

    public String getQuan_time() { return quan_time; }

    public String getGoods_quan_text() { return goods_quan_text; }

    public String getUrl() { return url; }

    public String getStart_time() { return start_time; }

    public String getGoods_end_time() { return goods_end_time; }

    public String getRed_packet() { return red_packet; }

    public String getDetails() { return details; }

    public String getShare_count() { return share_count; }

    public String getRebateStr() { return rebateStr; }

    public int getShow_ultimate_rebate() { return show_ultimate_rebate; }

    public String getUltimate_rebate() { return ultimate_rebate; }

    public String getSpecial_text() { return special_text; }
}
