/*
 * Acts only as a namespace: the outer class has no fields and holds four static nested holders,
 * one for each part of the home data, each with getters and no setters.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * What the home tab loads: its categories, a page of a category's goods, the search hints and the
 * float ad.
 */
public class IndexHomeEntity {

    public static class Category {
        /**
         * The category id is a string, so it is compared as text, not as a number.
         */
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }

    public static class GoodsPage {
        private List<NormGoodsBean> list;
        /**
         * A primitive, so it is false unless something sets it.
         */
        private boolean hasMore;

        public List<NormGoodsBean> getList() {
            return list;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }

    /** The search box's hints and the search page's address. */
    public static class Search {
        private List<String> hints;
        private String url;

        public List<String> getHints() {
            return hints;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Holds an image and a url, both as strings.
     */
    public static class FloatAd {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
