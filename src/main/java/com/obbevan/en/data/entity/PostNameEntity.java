/*
 * Carries a single name string, set through the constructor or changed through the setter.
 */
package com.obbevan.en.data.entity;

public class PostNameEntity {
    private String name;

    public PostNameEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
