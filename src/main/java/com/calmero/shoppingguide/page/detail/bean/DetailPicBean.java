/*
 * Only img is read, and with no setter it can be filled only by deserialization.
 */
package com.calmero.shoppingguide.page.detail.bean;

/**
 * One of a goods' detail pictures, as the API sends it.
 */
public class DetailPicBean {

    private String img;

    public String getImg() { return img; }
}
