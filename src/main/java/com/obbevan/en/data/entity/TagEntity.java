/*
 * Pairs an integer type with a tag string. The no-argument constructor leaves them at 0 and null
 * for callers that fill them through setters.
 */
package com.obbevan.en.data.entity;

public class TagEntity {
    private int type;
    private String tag;

    public TagEntity() {
    }

    public TagEntity(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
