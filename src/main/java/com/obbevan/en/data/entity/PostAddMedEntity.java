/*
 * Holds the dose, medicine, type and measureTime given to its constructor. Unlike
 * PostEditMedEntity it has no id and no setDose, so the dose can change only by building a new
 * instance.
 */
package com.obbevan.en.data.entity;

public class PostAddMedEntity {
    private float dose;
    private String medicine;
    private int type;
    private String measureTime;

    public PostAddMedEntity(float dose, String medicine, int type, String measureTime) {
        this.dose = dose;
        this.medicine = medicine;
        this.type = type;
        this.measureTime = measureTime;
    }

    public float getDose() {
        return dose;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getMedicine() {
        return medicine;
    }

    public int getType() {
        return type;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public void setType(int type) {
        this.type = type;
    }
}
