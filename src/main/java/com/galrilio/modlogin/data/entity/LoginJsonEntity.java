/*
 * Bundles an email and a password as a login request body; both strings are stored exactly as
 * passed, null included, with no check.
 */
package com.galrilio.modlogin.data.entity;

public class LoginJsonEntity {
    private String email;
    private String password;

    public LoginJsonEntity(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
