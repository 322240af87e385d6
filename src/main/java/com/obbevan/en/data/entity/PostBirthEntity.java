/*
 * Request body holding a single birthday string, stored as given with no format check.
 */
package com.obbevan.en.data.entity;

public class PostBirthEntity {
    private String birthday;

    public PostBirthEntity(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
