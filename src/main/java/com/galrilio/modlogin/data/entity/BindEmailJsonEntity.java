/*
 * Pairs an email address with a numeric verification code as one request payload.
 */
package com.galrilio.modlogin.data.entity;

public class BindEmailJsonEntity {
    private String email;
    /**
     * Held as an int, so a code with leading zeros such as 0123 is kept as 123.
     */
    private int code;

    public BindEmailJsonEntity(String email, int code) {
        this.email = email;
        this.code = code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
