/*
 * Record of a doctor profile with id, name, email, avatar URL and introduction text, filled
 * through setters.
 */
package com.obbevan.en.data.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be written with Java serialization, for example as
 * an Intent or Bundle extra.
 */
public class DoctorEntity implements Serializable {
    private int id;
    private String name;
    private String email;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL or loads it.
     */
    private String avatarUrl;
    private String personalIntroduction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPersonalIntroduction() {
        return personalIntroduction;
    }

    public void setPersonalIntroduction(String personalIntroduction) {
        this.personalIntroduction = personalIntroduction;
    }

}
