/*
 * Serializable, so it can travel as an intent extra; WebViewActivity reads it back under
 * "intentBean". Only url, title and eventRoute have setters.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a page is opened with (intent extra "intentBean"): a url and its title, a type.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String title;
    private String eventRoute;

    public int getType() { return type; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setEventRoute(String eventRoute) { this.eventRoute = eventRoute; }
}
