/*
 * Request body holding a single code string, stored exactly as given.
 */
package com.obbevan.en.data.entity;

public class PostCodeEntity {
    private String code;

    public PostCodeEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
