/*
 * Holds a phone number string and an integer SMS code, passed phone first to the constructor and
 * changeable through setters.
 */
package com.galrilio.modlogin.data.entity;

public class BindPhoneJsonEntity {
    private int smsCode;
    private String phone;

    public BindPhoneJsonEntity(String phone, int smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    public String getPhone() {
        return phone;
    }

    public int getSmsCode() {
        return smsCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(int smsCode) {
        this.smsCode = smsCode;
    }
}
