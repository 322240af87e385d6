/*
 * Bundles a phone number and a password as a login request body; both strings are stored exactly
 * as passed, null included, with no check.
 */
package com.galrilio.modlogin.data.entity;

public class PhoneLoginJsonEntity {
    private String phone;
    private String password;

    public PhoneLoginJsonEntity(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
