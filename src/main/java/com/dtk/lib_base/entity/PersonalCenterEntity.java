/*
 * Holds the two answers the personal center reads: Config from personal/config and UserInfo from
 * personal/user-info. Gson fills both into private fields that only getters expose. Config holds
 * the row pages keyed by name, one Entry for the activity image and three grid lists of Entry, so
 * Entry serves both the image and the grid cells.
 */
package com.dtk.lib_base.entity;

import java.util.List;
import java.util.Map;

/**
 * What the personal center tab loads: its set-up (pages, activity image, grids) and the user's info.
 */
public class PersonalCenterEntity {

    /** The pages of the rows by name (order, collect, footprint, pointRules, withdraw, store), the grids. */
    public static class Config {
        /**
         * Keyed by row name. Map.get returns null for a row the server left out, so callers have
         * to check before opening the page.
         */
        private Map<String, String> pages;
        private Entry configAct;
        private List<Entry> tkTools;
        private List<Entry> activities;
        private List<Entry> tools;

        public Map<String, String> getPages() {
            return pages;
        }

        public Entry getConfigAct() {
            return configAct;
        }

        public List<Entry> getTkTools() {
            return tkTools;
        }

        public List<Entry> getActivities() {
            return activities;
        }

        public List<Entry> getTools() {
            return tools;
        }
    }

    /** A grid entry or the activity image: its title, picture and page. */
    public static class Entry {
        private String name;
        private String image;
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The answer of getUserInfo. Points arrive as an int, while the two monthly estimates stay as
     * the server sent them, as text, so parseDouble is needed before any arithmetic.
     */
    public static class UserInfo {
        private String name;
        private String avatar;
        private int points;
        private String estimateThisMonth;
        private String estimateLastMonth;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPoints() {
            return points;
        }

        public String getEstimateThisMonth() {
            return estimateThisMonth;
        }

        public String getEstimateLastMonth() {
            return estimateLastMonth;
        }
    }
}
