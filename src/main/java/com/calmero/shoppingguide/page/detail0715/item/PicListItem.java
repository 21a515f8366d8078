/*
 * Holds the detail pictures; the adapter sizes this list for its row count, so it must be
 * non-null, with empty meaning no picture rows.
 */
package com.calmero.shoppingguide.page.detail0715.item;

import com.calmero.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * The detail's pictures, one list row each.
 */
public class PicListItem {

    private List<DetailPicBean> pics;

    public List<DetailPicBean> getPics() { return pics; }

    public void setPics(List<DetailPicBean> pics) { this.pics = pics; }
}
