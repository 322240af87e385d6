/*
 * Carries an SMS-based sign-up request: phone, SMS code, password, country id, name and gender,
 * all set together by the constructor.
 */
package com.galrilio.modlogin.data.entity;

public class SmsRegisterJsonEntity {
    private String phone;
    /**
     * A String here, unlike the int smsCode in RetrievePasswordJsonEntity, so a code such as
     * 004521 keeps its leading zeros.
     */
    private String smsCode;
    private String password;
    /**
     * Any int is accepted with no check against a list of countries.
     */
    private int countryId;
    private String name;
    /**
     * Bare int code with no range check.
     */
    private int gender;

    /**
     * Parameter order differs from RegisterJsonEntity, where name comes first, so callers must
     * match this order.
     */
    public SmsRegisterJsonEntity(String phone, String smsCode, String password, int countryId, String name, int gender) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.countryId = countryId;
        this.name = name;
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

}
