/*
 * Mutable bean for a sports tag: an id, a description, a duration, a strength, a user id and a
 * checked flag. It declares no constructor, so the fields start as 0, null and false until the
 * setters fill them.
 */
package com.obbevan.en.data.entity;

public class SportsTagEntity {
    private int id;
    /**
     * Nothing assigns this at construction, so it stays null until setDescription is called.
     */
    private String description;
    private int duration;
    private int strength;
    private int userId;
    /**
     * Starts false; only setChecked changes it.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
