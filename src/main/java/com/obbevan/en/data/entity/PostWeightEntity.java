/*
 * Holds one weight entry as a float value and a measurement time string, set by the constructor
 * and replaceable through setters. Neither value is validated or converted.
 */
package com.obbevan.en.data.entity;

/**
 * 描述 上传体重实体类
 */
public class PostWeightEntity {

    /**
     * value : 体重
     * measureTime : 测量时间
     */

    private float value;
    private String measureTime;

    public PostWeightEntity(float value, String measureTime) {
        this.value = value;
        this.measureTime = measureTime;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public float getValue() {
        return value;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
