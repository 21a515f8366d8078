/*
 * Changes only a leading double slash, so null, empty and absolute URLs pass through as they are.
 */
package com.dtk.lib_base.utinity;

/**
 * URLs as the API gives them, made loadable.
 */
public class UrlUtil {

    /** A scheme-relative URL ("//host/path") gets "http:"; any other comes back as it is. */
    public static String fixUrl(String url) {
        return url != null && url.startsWith("//") ? "http:" + url : url;
    }
}
