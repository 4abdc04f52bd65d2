/*
 * Holds a single link URL, filled by Gson from a JSON field named linkUrl.
 */
package com.mitano.base;

public class LinkConfigInfo {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
