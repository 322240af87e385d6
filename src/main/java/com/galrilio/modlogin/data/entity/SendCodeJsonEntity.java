/*
 * Request body asking for a code to be sent to a phone number, together with an int type.
 */
package com.galrilio.modlogin.data.entity;

public class SendCodeJsonEntity {
    private String phone;
    /**
     * Any int is accepted; the meaning of each type value is not defined in this class.
     */
    private int type;

    public SendCodeJsonEntity(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
