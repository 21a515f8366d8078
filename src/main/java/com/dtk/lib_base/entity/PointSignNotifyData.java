/*
 * The title and body of the sign-in notice, read from sign/point-sign-notify inside a BaseResult.
 */
package com.dtk.lib_base.entity;

/**
 * The sign-in notice for one sign status.
 */
public class PointSignNotifyData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
