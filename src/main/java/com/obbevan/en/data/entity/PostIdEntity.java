/*
 * Holds a post id with an optional integer type; the one-argument constructor leaves type at 0,
 * and both fields can be changed through setters.
 */
package com.obbevan.en.data.entity;

public class PostIdEntity {
    private int id;
    private int type;

    public PostIdEntity(int id) {
        this.id = id;
    }

    public PostIdEntity(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
