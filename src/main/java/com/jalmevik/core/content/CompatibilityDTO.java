package com.jalmevik.core.content;

/**
 * One pair's compatibility: married and inLove are whole percentages, type and description are
 * Base64 texts. No setters; the database fills the fields.
 */
public class CompatibilityDTO {
    private int married;
    private int inLove;
    private String type;
    private String description;

    public int getMarried() {
        return married;
    }

    public int getInLove() {
        return inLove;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
