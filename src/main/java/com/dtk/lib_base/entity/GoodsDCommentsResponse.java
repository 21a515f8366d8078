/*
 * Two lists side by side: keywords are plain strings, while each entry is a nested CommentsBean
 * with nick, date and content. Every field is read-only, and date stays an unparsed string.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comments (or questions): the keyword tags and the entries.
 */
public class GoodsDCommentsResponse {
    private List<String> keywords;
    private List<CommentsBean> comments;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /** One comment (or question): who wrote it, when and the text. */
    public static class CommentsBean {
        private String nick;
        private String date;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
