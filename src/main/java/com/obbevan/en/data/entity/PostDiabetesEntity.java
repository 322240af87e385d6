/*
 * A plain holder built with the implicit no-arg constructor and filled through setters, so any
 * field left unset stays 0 or null. It carries before-meal and after-meal min and max bounds,
 * height, weight, a unit code, time and type. Nothing checks that each min is below its max.
 */
package com.obbevan.en.data.entity;

public class PostDiabetesEntity {
    private float afterMealMax;
    private float afterMealMin;
    private float beforeMealMax;
    private float beforeMealMin;
    /**
     * height is a String while weight is a float, so the two need different conversions even when
     * they come from the same numeric input.
     */
    private String height;
    private int measureUnit;
    private String time;
    private int type;
    private float weight;

    public float getAfterMealMax() {
        return afterMealMax;
    }

    public float getAfterMealMin() {
        return afterMealMin;
    }

    public float getBeforeMealMax() {
        return beforeMealMax;
    }

    public float getBeforeMealMin() {
        return beforeMealMin;
    }

    public String getHeight() {
        return height;
    }

    public int getMeasureUnit() {
        return measureUnit;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public float getWeight() {
        return weight;
    }

    public void setAfterMealMax(float afterMealMax) {
        this.afterMealMax = afterMealMax;
    }

    public void setAfterMealMin(float afterMealMin) {
        this.afterMealMin = afterMealMin;
    }

    public void setBeforeMealMax(float beforeMealMax) {
        this.beforeMealMax = beforeMealMax;
    }

    public void setBeforeMealMin(float beforeMealMin) {
        this.beforeMealMin = beforeMealMin;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
