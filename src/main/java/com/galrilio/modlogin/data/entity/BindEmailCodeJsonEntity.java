/*
 * Carries a single email address as a request payload; the value is stored as given, with no check
 * on it.
 */
package com.galrilio.modlogin.data.entity;

public class BindEmailCodeJsonEntity {
    private String email;

    public BindEmailCodeJsonEntity(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
