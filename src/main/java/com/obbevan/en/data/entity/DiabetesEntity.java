/*
 * Holds a Serializable profile record: before-meal and after-meal min and max floats, weight as a
 * double, height as a String, two int unit codes, a type code, a time string, and user and record
 * ids. Values are stored exactly as given. Nothing checks that a min stays below its max, and
 * nothing converts units, so callers must keep the bounds consistent with the unit codes
 * themselves.
 */
package com.obbevan.en.data.entity;

import java.io.Serializable;

public class DiabetesEntity implements Serializable {

    private float beforeMealMin;
    private float afterMealMax;
    /**
     * Independent of measureUnit below; setting one leaves the other unchanged, so the two can
     * disagree.
     */
    private int unitsOfMeasurement;
    private float afterMealMin;
    private float beforeMealMax;
    private double weight;
    private int type;
    private String time;
    /**
     * Height is a String while weight is a double, so height reaches callers unparsed and any
     * numeric use must parse it first.
     */
    private String height;
    private int userId;
    private int measureUnit;
    private int id;

    public float getBeforeMealMin() {
        return beforeMealMin;
    }


    public float getAfterMealMax() {
        return afterMealMax;
    }


    public int getUnitsOfMeasurement() {
        return unitsOfMeasurement;
    }


    public float getAfterMealMin() {
        return afterMealMin;
    }


    public float getBeforeMealMax() {
        return beforeMealMax;
    }


    public double getWeight() {
        return weight;
    }


    public int getType() {
        return type;
    }


    public String getTime() {
        return time;
    }


    public String getHeight() {
        return height;
    }


    public int getUserId() {
        return userId;
    }


    public int getMeasureUnit() {
        return measureUnit;
    }


    public int getId() {
        return id;
    }

    public void setBeforeMealMin(float beforeMealMin) {
        this.beforeMealMin = beforeMealMin;
    }

    public void setAfterMealMax(float afterMealMax) {
        this.afterMealMax = afterMealMax;
    }

    public void setUnitsOfMeasurement(int unitsOfMeasurement) {
        this.unitsOfMeasurement = unitsOfMeasurement;
    }

    public void setAfterMealMin(float afterMealMin) {
        this.afterMealMin = afterMealMin;
    }

    public void setBeforeMealMax(float beforeMealMax) {
        this.beforeMealMax = beforeMealMax;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMeasureUnit(int measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setId(int id) {
        this.id = id;
    }
}
