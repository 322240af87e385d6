/*
 * Collects the fields of an email sign-up request: name, email, password, country id and gender.
 * All five are set together by the constructor and can be changed one by one through setters.
 */
package com.galrilio.modlogin.data.entity;

public class RegisterJsonEntity {
    private String name;
    private String email;
    private String password;
    /**
     * Any int is accepted; nothing here checks that the id matches a known country.
     */
    private int countryId;
    /**
     * Stored as a bare int code with no range check, so any value passes through unchanged.
     */
    private int gender;

    public RegisterJsonEntity(String name, String email, String password, int countryId, int gender) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.countryId = countryId;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

}
