/*
 * Two levels of read-only data: the page holds img and a list of the nested Category. Category is
 * static, so it needs no outer instance.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The brand page: its top image and its brand categories.
 */
public class BrandCategoryBean {

  private String img;
  private List<Category> list;

  public String getImg() {
    return img;
  }

  public List<Category> getList() {
    return list;
  }

  /** One brand category: its id, name and background picture. */
  public static class Category {

    private int id;
    private String name;
    private String pic;

    public int getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getPic() {
      return pic;
    }
  }
}
