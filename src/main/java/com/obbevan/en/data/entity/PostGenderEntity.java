/*
 * Request body holding a single int gender code; any value is accepted.
 */
package com.obbevan.en.data.entity;

public class PostGenderEntity {
    private int gender;

    public PostGenderEntity(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

}
