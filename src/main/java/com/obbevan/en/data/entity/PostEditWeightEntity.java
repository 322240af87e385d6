/*
 * Holds an int id, a float value and a String measureTime, all set by the one constructor and
 * changeable through setters. Unlike MainDataEntity.WeightBean, it has no userId or createTime.
 */
package com.obbevan.en.data.entity;

public class PostEditWeightEntity {
    private int id;
    private float value;         //体重
    private String measureTime;

    public PostEditWeightEntity(int id, float value, String measureTime) {
        this.id = id;
        this.value = value;
        this.measureTime = measureTime;
    }

    public int getId() {
        return id;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public float getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
