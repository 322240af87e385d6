/*
 * Holds one activity entry as a mutable value object: a description, an int strength, an int
 * duration and a measurement time string. The constructor sets all four, and the getters and
 * setters read or replace them one at a time without validation.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 上传运动参数实体类
 */
public class PostSportsEntity {

    /**
     * description : 运动描述
     * strength : 运动强度
     * duration : 时长
     * measureTime 测量时间
     */

    private String description;
    /**
     * strength and duration are plain ints with no range or unit enforced, so zero or negative
     * values are stored unchanged.
     */
    private int strength;
    private int duration;
    private String measureTime;


    public PostSportsEntity(String description, int strength, int duration, String measureTime) {
        this.description = description;
        this.strength = strength;
        this.duration = duration;
        this.measureTime = measureTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public int getStrength() {
        return strength;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
