/*
 * Read-only pair of a description and a content string; both start null and neither has a setter.
 */
package com.jalmevik.core.content;

public class MayanContent {
    private String description = null;
    private String content = null;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}
