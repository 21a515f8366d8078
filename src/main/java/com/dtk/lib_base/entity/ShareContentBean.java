/*
 * The answer of share/share-content, read by Gson and exposed through getters only.
 */
package com.dtk.lib_base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What a page shares, as the API gives it: title, abstract, picture and short link.
 */
public class ShareContentBean {

  private String title;
  private String abs;
  private String img;
  /**
   * The API names this key short_url, and the annotation maps it onto the camel-case field.
   */
  @SerializedName("short_url")
  private String shortUrl;

  public String getTitle() {
    return title;
  }

  public String getAbs() {
    return abs;
  }

  public String getImg() {
    return img;
  }

  public String getShortUrl() {
    return shortUrl;
  }
}
