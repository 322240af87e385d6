/*
 * Carries a password reset request: the phone number, the SMS code received on it, and the new
 * password typed twice.
 */
package com.galrilio.modlogin.data.entity;

public class RetrievePasswordJsonEntity {
    private String phone;
    /**
     * Held as an int, so leading zeros are lost, for example a code 004521 is stored as 4521.
     */
    private int smsCode;
    private String newPassword;
    /**
     * Both passwords are stored as passed; nothing in this class compares rePassword with
     * newPassword.
     */
    private String rePassword;

    public RetrievePasswordJsonEntity(String phone, int smsCode, String newPassword, String rePassword) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.newPassword = newPassword;
        this.rePassword = rePassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(int smsCode) {
        this.smsCode = smsCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

}
