/*
 * Three read-only fields with getters and no setters, so their values come only from whatever
 * builds the object.
 */
package com.dtk.lib_base.entity;

/**
 * A goods' comments in short, as the API sends them: how many, and the first one.
 */
public class CommentIntroResponse {

    private int totalCount;
    private String nick;
    private String content;

    public int getTotalCount() { return totalCount; }

    public String getNick() { return nick; }

    public String getContent() { return content; }
}
