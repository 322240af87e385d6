/*
 * Mirrors the fields and constructors of MainDataEntity.SportBean but without userId. It holds a
 * description, duration, id, measureTime and strength, plus a createTime that only one constructor
 * sets.
 */
package com.obbevan.en.data.entity;

public class PostEditSportsBean {
    private String createTime;
    private String description;
    /**
     * duration, id and strength are all ints, so a swapped argument order compiles; keep the order
     * description, duration, id, measureTime, strength.
     */
    private int duration;
    private int id;
    private String measureTime;
    private int strength;

    /**
     * Leaves createTime null. The six-argument form below differs only by that leading String, so
     * the number of arguments decides which constructor runs.
     */
    public PostEditSportsBean(String description, int duration, int id, String measureTime, int strength) {
        this.description = description;
        this.duration = duration;
        this.id = id;
        this.measureTime = measureTime;
        this.strength = strength;
    }

    /**
     * Full form, with parameters in the alphabetical order of the field names.
     */
    public PostEditSportsBean(String createTime, String description, int duration, int id, String measureTime, int strength) {
        this.createTime = createTime;
        this.description = description;
        this.duration = duration;
        this.id = id;
        this.measureTime = measureTime;
        this.strength = strength;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public int getStrength() {
        return strength;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
