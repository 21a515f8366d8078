/*
 * Data holder that Gson fills from the nine/home answer and that is read only through getters.
 * Each navigation entry carries a title, a picture and a tag, and the categories reuse
 * IndexHomeEntity.Category.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * What the 9.9 tab loads: its navigation entries (each opens the goods of its tag) and its
 * categories.
 */
public class NineEntity {
    private List<Navigation> navigation;
    private List<IndexHomeEntity.Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<IndexHomeEntity.Category> getCategories() {
        return categories;
    }

    /**
     * The tag is the value that getNineTagGoods takes as its "tag" parameter.
     */
    public static class Navigation {
        private String title;
        private String tag;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
